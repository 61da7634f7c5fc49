package com.android.metronome.dialogfragment;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs; each one handles its own buttons in onClick.
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Back and touches outside no longer close the dialog; only its buttons do.
     */
    protected void interceptDismissDialog() {
        setCancelable(false);
    }
}
