/*
 * Fetches the update JSON through GetUpdateInfo, parses it with ParseUtils and compares its
 * versionCode with the installed one. The UI work (hiding the progress bar, a toast or the update
 * dialog) is posted to the main looper. Agreeing to the update opens the app's store page, with a
 * toast when no app can show it.
 */
package com.android.metronome.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;

import com.android.metronome.R;
import com.android.metronome.dialogfragment.DialogFragmentCallbackWithParcelable;
import com.android.metronome.dialogfragment.TipsDialogFragment;
import com.android.metronome.net.GetUpdateInfo;
import com.android.metronome.net.HttpCallback;

import org.json.JSONObject;

/**
 * Asks the update address (update_url) for the newest version and offers it when it is newer than
 * this one.
 */
public class UpdateUtils {

    /**
     * pb is hidden when the answer comes. showTips also reports "latest version" and failures.
     */
    public static void isNeedUpdate(Context context, boolean showTips, ProgressBar pb, FragmentManager fm) {
        // Created on the calling thread but bound to the main looper, so the posts below run on
        // the UI thread whichever thread delivers the callback.
        Handler handler = new Handler(Looper.getMainLooper());
        new GetUpdateInfo(context.getString(R.string.update_url), new HttpCallback() {
            @Override
            public void onSuccess(String resp) {
                JSONObject info = ParseUtils.parseUpdateInfo(resp);
                if (info == null) {
                    // Unparsable text goes down the failure path, so the bar still hides and, with
                    // showTips, the failure toast shows.
                    onFailure(0, resp);
                    return;
                }
                handler.post(() -> {
                    pb.setVisibility(View.GONE);
                    // optInt gives 0 for a missing or non-numeric versionCode, so such an answer
                    // never offers an update. Example: server 12 against installed 11 opens the
                    // dialog; 11 against 11 shows a toast only when showTips is set.
                    if (info.optInt("versionCode") > Utils.getVersionCode(context)) {
                        showUpdateDialog(context, info, fm);
                    } else if (showTips) {
                        Utils.showToast(context, context.getString(R.string.latest_version));
                    }
                });
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                handler.post(() -> {
                    pb.setVisibility(View.GONE);
                    if (showTips) {
                        Utils.showCenterCustomToast(context, R.mipmap.ic_error, context.getString(R.string.check_update_fail));
                    }
                });
            }
        }).get();
    }

    /**
     * A forced update has no "later" button and can't be dismissed.
     */
    private static void showUpdateDialog(Context context, JSONObject info, FragmentManager fm) {
        // optBoolean reads a missing force as false, which makes the update optional.
        boolean force = info.optBoolean("force");
        TipsDialogFragment.newInstance(String.format(context.getString(R.string.new_version), info.optString("versionName")),
                info.optString("content"), force ? "" : context.getString(R.string.later),
                context.getString(R.string.update), force, new DialogFragmentCallbackWithParcelable<String>() {
                    @Override
                    public void onComplete(int type, String datum, String description) {
                        // Only callback type 10001 opens the store; any other type does nothing
                        // here.
                        if (type == 10001) {
                            openStore(context);
                        }
                    }

                    @Override
                    public void onComplete(int type, int beatPosition, int notePosition) {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }
                }).show(fm, "");
    }

    private static void openStore(Context context) {
        try {
            // The market scheme targets this app's own package name, and FLAG_ACTIVITY_NEW_TASK
            // lets the start work from a context that is not an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.showToast(context, context.getString(R.string.no_store));
        }
    }
}
