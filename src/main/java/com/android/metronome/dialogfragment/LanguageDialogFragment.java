/*
 * Shows a two-option language picker, checked from the stored LANGUAGE value. When a tap picks a
 * different language, it stores that language and recreates the activity; picking the language
 * already stored only closes the dialog.
 */
package com.android.metronome.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.metronome.R;
import com.android.metronome.databinding.DialogFragmentLanguageBinding;
import com.android.metronome.utils.SpUtils;

/**
 * Chooses the app's language, saved under "LANGUAGE" as "chinese" (the default) or "english".
 */
public class LanguageDialogFragment extends BaseDialogFragment {
    private static final String CHINESE = "chinese";
    private static final String ENGLISH = "english";

    public static LanguageDialogFragment newInstance() {
        return new LanguageDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogFragmentLanguageBinding binding = DialogFragmentLanguageBinding.inflate(inflater, container, false);
        // Any stored value other than "english", and a missing one, checks Chinese.
        if (ENGLISH.equals(SpUtils.getStringData(getActivity(), "LANGUAGE", CHINESE))) {
            binding.rbEnglish.setChecked(true);
        } else {
            binding.rbChinese.setChecked(true);
        }
        binding.rbChinese.setOnClickListener(this);
        binding.rbEnglish.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the English button counts as Chinese.
        String language = v.getId() == R.id.rb_english ? ENGLISH : CHINESE;
        dismissAllowingStateLoss();
        // Compared against the stored value rather than the checked button, so a repeat tap on the
        // current language skips both the write and the recreate.
        if (!language.equals(SpUtils.getStringData(getActivity(), "LANGUAGE", CHINESE))) {
            SpUtils.setStringData(getActivity(), "LANGUAGE", language);
            // Rebuilds the screen, which applies the saved language.
            requireActivity().recreate();
        }
    }
}
