/*
 * Gates the app on consent to the privacy policy. A flag saved with SpUtils sends a returning user
 * straight to the main screen; otherwise a tips dialog is shown, and its callback saves the flag
 * and opens the main screen, shows a toast, or closes this screen. The callback has to be
 * Parcelable for the dialog, so the anonymous class also carries the parcel methods, and they
 * write nothing into the parcel.
 */
package com.android.metronome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.android.metronome.R;
import com.android.metronome.databinding.ActivityWelcomeBinding;
import com.android.metronome.dialogfragment.DialogFragmentCallbackWithParcelable;
import com.android.metronome.dialogfragment.TipsDialogFragment;
import com.android.metronome.utils.SpUtils;
import com.android.metronome.utils.Utils;

/**
 * The launcher. Asks for consent to the privacy policy until the user agrees, then opens the main
 * screen.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class applies the saved night mode and language before the content view is set,
        // so this screen and the dialog use them.
        super.onCreate(savedInstanceState);
        setContentView(ActivityWelcomeBinding.inflate(getLayoutInflater()).getRoot());
        // Once the flag is true, each later launch skips the dialog and goes straight to the main
        // screen.
        if (SpUtils.getBooleanData(this, "AGREE_PROTOCOL", false)) {
            openMain();
            return;
        }
        // The strings are read after the saved language was applied, so the dialog appears in that
        // language.
        TipsDialogFragment dialog = TipsDialogFragment.newInstance(getString(R.string.tips),
                getString(R.string.protocol_tips_content), getString(R.string.disagree),
                getString(R.string.agree), true, new DialogFragmentCallbackWithParcelable<String>() {
                    @Override
                    public void onComplete(int type, String datum, String description) {
                        // 10001 agreed with the box ticked, 10002 box not ticked, 10003 disagreed.
                        switch (type) {
                            case 10001:
                                // The flag is saved before the main screen is opened, so a
                                // relaunch does not ask again.
                                SpUtils.setBooleanData(WelcomeActivity.this, "AGREE_PROTOCOL", true);
                                openMain();
                                break;
                            case 10002:
                                // Nothing is saved on this path and the activity stays open.
                                Utils.showToast(WelcomeActivity.this, getString(R.string.please_agree_protocol));
                                break;
                            case 10003:
                                // Declining saves nothing, so the dialog appears again on the next
                                // launch.
                                finish();
                                break;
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
                });
        dialog.showProtocolView(true);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Finishing takes the launcher off the back stack, so Back on the main screen does not return
     * here.
     */
    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
