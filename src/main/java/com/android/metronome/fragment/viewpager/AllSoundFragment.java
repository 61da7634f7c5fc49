/*
 * Builds the catalogue of every sound bundled as a raw resource, lets the user preview one by
 * tapping it, and adds it to the persisted my-sound list on a second action. The list comes from
 * reflection over the raw resource class. It is copied with the first three entries marked free
 * and then handed to a SoundAdapter. Paid sounds go through a confirmation dialog that checks the
 * stored point total and deducts from it before adding. After an add, both this adapter and the
 * sibling my-sound fragment are refreshed, which needs the hosting activity to be a SoundActivity.
 */
package com.android.metronome.fragment.viewpager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.metronome.R;
import com.android.metronome.SoundUtils;
import com.android.metronome.activity.me.ScoreActivity;
import com.android.metronome.activity.me.SoundActivity;
import com.android.metronome.adapter.SoundAdapter;
import com.android.metronome.bean.Sound;
import com.android.metronome.dialogfragment.ConfirmDialogFragment;
import com.android.metronome.utils.SpUtils;
import com.android.metronome.utils.UpdateScoreUtils;
import com.android.metronome.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AllSoundFragment extends Fragment implements RefreshData {
    public static final String TAG = "Metronome.AllSoundFragment";
    /**
     * Created in initView. add2MySound and onRefresh both use it, so they must run only after
     * onCreateView.
     */
    private SoundAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_all_sound, container, false);
        initView(view);
        return view;
    }

    void initView(View view) {
        ListView lv_all_sound = view.findViewById(R.id.lv_all_sound);
        List<Sound> list = getRawFiles();
        List<Sound> sounds = modifySoundList(list);
        // 声音列表数据适配器
        mAdapter = new SoundAdapter(getActivity(), sounds, SoundAdapter.ALL_SOUND);
        // The first listener previews the sound stored in the row view's tag. The second adds it:
        // free sounds are added directly and others cost 5 points.
        mAdapter.setClickListener(v -> {
            Sound sound = (Sound) v.getTag();
            SoundUtils.getInstance().playSound(getActivity(), sound.getResId());
        }, view1 -> {
            final Sound sound = (Sound) view1.getTag();
            if (sound.isFree()) {
                add2MySound(sound);
            } else {
                consumeScore(sound,5);
            }
        });
        lv_all_sound.setAdapter(mAdapter);
    }

    /**
     * Reads the stored point total and builds one of two dialogs. With a total of 3 and a cost of
     * 5, the first branch offers a way to the earning screen. With a total of 8, confirming adds
     * the sound, records a consumption entry and stores 8 - 5 = 3. The charge happens inside the
     * button listener, not when the dialog is shown.
     */
    void consumeScore(final Sound sound, final int consume){
        int total = SpUtils.getIntegerData(getActivity(), "TOTAL_SCORE", 0);
        ConfirmDialogFragment confirmDialogFragment;
        if (total < consume) {
            confirmDialogFragment = ConfirmDialogFragment
                    .newInstance(getString(R.string.no_score_content),getString(R.string.no)
                            ,getString(R.string.goto_watch_video));
            confirmDialogFragment.setButtonClickListener(view -> {
                Intent intent = new Intent(getActivity(), ScoreActivity.class);
                startActivity(intent);
            });
        }else{
            confirmDialogFragment = ConfirmDialogFragment
                    .newInstance(String.format(getString(R.string.consume_sound_tips),consume),"","");
            confirmDialogFragment.setButtonClickListener(v -> {
                add2MySound(sound);
                UpdateScoreUtils.updateScore(getActivity(), null, UpdateScoreUtils.Type.CONSUME, getString(R.string.consume_sound), 5);
                SpUtils.setIntegerData(getActivity(), "TOTAL_SCORE", total - consume);
            });
        }
        confirmDialogFragment.show(getActivity().getSupportFragmentManager(),"");
    }

    /**
     * Saves the sound under the my-sound key, then redraws this list and the my-sound tab so both
     * show the addition. The cast assumes a SoundActivity host.
     */
    void add2MySound(Sound sound){
        SpUtils.addInfo2Sp(getActivity(),"MY_CURRENT_USE_SOUND",sound,Sound.class,false);
        Utils.showToast(getActivity(),getString(R.string.added_my_sound));
        mAdapter.updateData();
        ((SoundActivity) getActivity()).getMySoundFragment().onRefresh();
    }

    /**
     * Copies each entry into a fresh Sound and sets free by position. With five entries, indices 0
     * to 2 are free, and 3 and 4 cost points.
     */
    private List<Sound> modifySoundList(List<Sound> list) {
        List<Sound> ret = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Sound sound = list.get(i);
            Sound soundNew = new Sound();
            soundNew.setResId(sound.getResId());
            soundNew.setName(sound.getName());
            soundNew.setFree(i<3);
            ret.add(soundNew);
        }
        return ret;
    }

    /**
     * Walks every declared field of the raw resource class in the order reflection returns them,
     * using the field name as the sound name. A field that cannot be read is logged and skipped.
     */
    private List<Sound> getRawFiles() {
        List<Sound> list = new ArrayList<>();
        // 得到资源类文件
        Field[] fields = R.raw.class.getDeclaredFields();
        for(Field field : fields){
            try {
                // 得到属性值就是资源id值
                int resourceId = field.getInt(R.raw.class);
                Log.i(TAG,resourceId+" - "+field.getName());
                Sound bean = new Sound();
                bean.setResId(resourceId);
                bean.setName(field.getName());
                list.add(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }


    /**
     * Called by the my-sound tab after a deletion so this list is redrawn. It needs mAdapter, so
     * it must follow onCreateView.
     */
    public void onRefresh(){
        Log.d(TAG, "refreshAllSound called!");
        mAdapter.updateData();
    }

}
