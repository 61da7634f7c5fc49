/*
 * Lets the user pick the light or dark theme with two radio buttons, storing the choice under the
 * "MODE" preference key and applying it through AppCompatDelegate.
 */
package com.android.metronome.activity.me;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.metronome.R;
import com.android.metronome.activity.BaseActivity;
import com.android.metronome.utils.SpUtils;

public class NightModeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_night_mode);
        setActionBar(R.string.night_mode);
        RadioGroup rg = findViewById(R.id.rg);
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_normal:
                    saveAndSetMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case R.id.rb_night:
                    saveAndSetMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
                default:
                    break;
            }
        });
        // The listener is attached above, so checking a button here also runs saveAndSetMode once;
        // any stored value other than MODE_NIGHT_NO checks the night button and is then saved as
        // MODE_NIGHT_YES.
        int mode = SpUtils.getIntegerData(this, "MODE", AppCompatDelegate.MODE_NIGHT_NO);
        if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
            ((RadioButton) findViewById(R.id.rb_normal)).setChecked(true);
        } else {
            ((RadioButton) findViewById(R.id.rb_night)).setChecked(true);
        }
    }

    /**
     * Saves first and then applies, so the stored value matches the mode in effect.
     */
    void saveAndSetMode(int mode) {
        SpUtils.setIntegerData(this, "MODE", mode);
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
