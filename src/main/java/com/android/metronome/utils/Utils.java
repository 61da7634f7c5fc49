/*
 * Static helpers over the platform: package info for the app's icon, name and version, the active
 * network's state, plain and icon toasts, screen size in pixels, and a one-second click throttle
 * kept in a single static timestamp.
 */
package com.android.metronome.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.android.metronome.R;
import com.android.metronome.databinding.LayoutCenterToastBinding;

/**
 * App info, network state, toasts and screen size.
 */
public class Utils {
    /**
     * Time of the last click that isFastClick let through.
     */
    private static long sLastClickTime;

    public static Drawable getAppIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static String getAppName(Context context) {
        return context.getString(context.getApplicationInfo().labelRes);
    }

    public static int getVersionCode(Context context) {
        try {
            // Falls back to 0 when the package can't be found, which UpdateUtils treats as older
            // than any positive server versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no active network, which counts as
        // unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showCenterCustomToast(Context context, int iconRes, String text) {
        showCustomToast(context, iconRes, text, Gravity.CENTER);
    }

    /**
     * Warns at the top of the screen that the media volume is at its maximum.
     */
    public static void showTopCustomToast(Context context) {
        showCustomToast(context, R.mipmap.ic_error, context.getString(R.string.volume_max), Gravity.TOP);
    }

    private static void showCustomToast(Context context, int iconRes, String text, int gravity) {
        // The toast layout is inflated without a parent and set as the toast's view; its gravity
        // uses no offsets.
        LayoutCenterToastBinding binding = LayoutCenterToastBinding.inflate(LayoutInflater.from(context));
        binding.iv.setImageResource(iconRes);
        binding.tvContent.setText(text);
        Toast toast = new Toast(context);
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * True when called again within a second of the last call it let through.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // sLastClickTime is shared by every caller, so a click on one button also blocks any other
        // within the second. Example: after a call let through at 5000 ms, a call at 5600 returns
        // true and leaves the time at 5000. A call at 6000, a gap of exactly 1000, then passes and
        // moves the time to 6000.
        if (now - sLastClickTime < 1000) {
            return true;
        }
        // Only calls that are let through move the window; blocked ones don't extend it. The field
        // starts at 0, so the first call passes.
        sLastClickTime = now;
        return false;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
