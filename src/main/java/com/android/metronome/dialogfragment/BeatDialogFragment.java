/*
 * Shows two number pickers for the time signature, seeded from the positions held in the
 * arguments. On confirm it sends the new positions back through a callback kept in the same
 * argument bundle, which is why the callback must be Parcelable. Any click, whether cancel or
 * confirm, then dismisses the dialog.
 */
package com.android.metronome.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.metronome.R;
import com.android.metronome.databinding.DialogFragmentBeatBinding;

/**
 * Picks the beats per bar (1 to 16) and the note (1, 2, 4, 8 or 16). Positions go in and out
 * zero-based: the beat count minus 1, and the note's power of 2.
 */
public class BeatDialogFragment extends BaseDialogFragment {
    /**
     * Labels for the note picker: its values 1 to 5 map to positions 0 to 4. For example, value 4
     * shows "8" and gives position 3.
     */
    private static final String[] NOTES = new String[]{"1", "2", "4", "8", "16"};
    private DialogFragmentBeatBinding mBinding;

    public static BeatDialogFragment newInstance(int beatPosition, int notePosition, DialogFragmentCallbackWithParcelable<Integer> callback) {
        BeatDialogFragment beatDialogFragment = new BeatDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("beatPosition", beatPosition);
        bundle.putInt("notePosition", notePosition);
        bundle.putParcelable("callback", callback);
        beatDialogFragment.setArguments(bundle);
        return beatDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DialogFragmentBeatBinding.inflate(inflater, container, false);
        Bundle bundle = requireArguments();
        // The pickers count from 1, the positions from 0.
        mBinding.npBeat.setMinValue(1);
        mBinding.npBeat.setMaxValue(16);
        // For example, beat position 3 shows 4 beats per bar.
        mBinding.npBeat.setValue(bundle.getInt("beatPosition") + 1);
        mBinding.npNote.setMinValue(1);
        mBinding.npNote.setMaxValue(NOTES.length);
        // The picker needs at least max - min + 1 labels, and NOTES gives exactly five.
        mBinding.npNote.setDisplayedValues(NOTES);
        mBinding.npNote.setValue(bundle.getInt("notePosition") + 1);
        mBinding.ivCancel.setOnClickListener(this);
        mBinding.ivConfirm.setOnClickListener(this);
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Cancel skips the callback and only closes the dialog.
        if (v.getId() == R.id.iv_confirm) {
            DialogFragmentCallbackWithParcelable<Integer> callback = requireArguments().getParcelable("callback");
            // Type 0 is sent with each picker value minus 1, e.g. 4 beats and note "8" give (0, 3,
            // 3).
            callback.onComplete(0, mBinding.npBeat.getValue() - 1, mBinding.npNote.getValue() - 1);
        }
        // Dismissing while allowing state loss avoids an exception when the click comes after the
        // fragment's state was saved.
        dismissAllowingStateLoss();
    }
}
