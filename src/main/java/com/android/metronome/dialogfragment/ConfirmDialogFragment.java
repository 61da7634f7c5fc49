/*
 * Builds a confirmation dialog whose title and two button labels travel in the fragment's
 * arguments and are read back in onCreateView, while the click listener lives only in a field.
 * Both buttons route to the fragment's own onClick, which forwards just the positive tap and then
 * closes the dialog.
 */
package com.android.metronome.dialogfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.metronome.R;
import com.android.metronome.databinding.DialogFragmentConfirmBinding;

/**
 * A title with a negative and a positive button. Both buttons close the dialog; only the positive
 * one runs the listener.
 */
public class ConfirmDialogFragment extends BaseDialogFragment {
    /**
     * Set after newInstance and kept outside the arguments, so a fragment rebuilt from its
     * arguments has none until setButtonClickListener is called again, and its positive button
     * then only closes.
     */
    private View.OnClickListener mButtonClickListener;

    /**
     * An empty button text keeps the button's own label (cancel, confirm).
     */
    public static ConfirmDialogFragment newInstance(String title, String negativeText, String positiveText) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("negativeText", negativeText);
        bundle.putString("positiveText", positiveText);
        confirmDialogFragment.setArguments(bundle);
        return confirmDialogFragment;
    }

    public void setButtonClickListener(View.OnClickListener listener) {
        this.mButtonClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogFragmentConfirmBinding binding = DialogFragmentConfirmBinding.inflate(inflater, container, false);
        // requireArguments throws when the fragment was not created through newInstance or has no
        // arguments.
        Bundle bundle = requireArguments();
        binding.tvTitle.setText(bundle.getString("title"));
        setButtonText(binding.btnNegative, bundle.getString("negativeText"));
        setButtonText(binding.btnPositive, bundle.getString("positiveText"));
        // Both buttons share this fragment as their listener, which is why onClick tells them
        // apart by view id.
        binding.btnNegative.setOnClickListener(this);
        binding.btnPositive.setOnClickListener(this);
        return binding.getRoot();
    }

    private void setButtonText(Button button, String text) {
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_positive && mButtonClickListener != null) {
            mButtonClickListener.onClick(v);
        }
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where a plain dismiss would throw. It runs after the listener, so the listener sees the
        // dialog still shown.
        dismissAllowingStateLoss();
    }
}
