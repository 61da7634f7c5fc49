package com.android.metronome.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.metronome.R;
import com.android.metronome.databinding.LayoutToolbarBinding;
import com.android.metronome.utils.SpUtils;

import java.util.Locale;

/**
 * Base of every screen. Applies the saved night mode and language before the screen is built, and
 * puts the shared toolbar into the action bar.
 */
public class BaseActivity extends AppCompatActivity {
    protected ImageView mIvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.setDefaultNightMode(SpUtils.getIntegerData(this, "MODE", AppCompatDelegate.MODE_NIGHT_NO));
        // Any value other than english shows Chinese, the default.
        String language = SpUtils.getStringData(this, "LANGUAGE", "chinese");
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale("english".equals(language) ? Locale.ENGLISH : Locale.SIMPLIFIED_CHINESE);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        // The title was loaded before the language was applied.
        setTitle(R.string.app_name);
    }

    /**
     * Shows layout_toolbar with the given title as the action bar. The back arrow finishes the
     * screen unless the caller sets its own listener on mIvBack afterwards.
     */
    protected void setActionBar(int titleRes) {
        LayoutToolbarBinding binding = LayoutToolbarBinding.inflate(getLayoutInflater());
        binding.tvTitle.setText(titleRes);
        mIvBack = binding.ivBack;
        mIvBack.setOnClickListener(v -> finish());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(binding.getRoot());
        }
    }
}
