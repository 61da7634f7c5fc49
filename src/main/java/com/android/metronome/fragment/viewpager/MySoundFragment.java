/*
 * Lists the sounds the user has added, marks the one currently in use, and lets a tap preview and
 * select a sound, while a swipe reveals a delete action. The list is read from shared preferences
 * into mList. The adapter, the click handlers and the selection search all index mList by
 * position, so it is reloaded and handed to the adapter after every change. Deletions also refresh
 * the all-sound tab through the hosting SoundActivity, and the in-use marker is recomputed because
 * positions shift.
 */
package com.android.metronome.fragment.viewpager;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.metronome.R;
import com.android.metronome.SoundUtils;
import com.android.metronome.activity.me.SoundActivity;
import com.android.metronome.adapter.SoundAdapter;
import com.android.metronome.bean.Sound;
import com.android.metronome.utils.SpUtils;
import com.android.metronome.utils.Utils;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class MySoundFragment extends Fragment implements AdapterView.OnItemClickListener, RefreshData {
    public static final String TAG = "Metronome.MySoundFragment";
    private SoundAdapter mAdapter;
    private SwipeMenuListView mSlv;
    /**
     * Must stay the same list the adapter shows, because click positions from the list view index
     * into it.
     */
    private List<Sound> mList;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_my_sound, container, false);
        initView(view);
        initListView();
        return view;
    }

    void initView(View view) {
        mSlv = view.findViewById(R.id.slv);
        mSlv.setOnItemClickListener(this);
        mList = SpUtils.getInfoFromSp(getActivity(),"MY_CURRENT_USE_SOUND",Sound.class);
        mAdapter = new SoundAdapter(getActivity(), mList, SoundAdapter.MY_SOUND);
        mSlv.setAdapter(mAdapter);
        setPosition();
    }

    /**
     * Finds the stored in-use sound by name and selects its row. With no match, the first row is
     * selected.
     */
    void setPosition(){
        Sound sound = SpUtils.getMySound(getActivity());
        int position = 0;
        for (int i=0;i<mList.size();i++){
            Sound s = mList.get(i);
            if(s.getName().equals(sound.getName())){
                position = i;
                break;
            }
        }
        mAdapter.setSelected(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Sound sound = mList.get(position);
        SoundUtils.getInstance().playSound(getActivity(),sound.getResId());
        mAdapter.setSelected(position);
        SpUtils.setMySound(getActivity(),sound);
    }

    /**
     * Called by the all-sound tab after an addition. It replaces mList so later positions line up
     * with the new data.
     */
    public void onRefresh(){
        Log.d(TAG, "refreshMySound called!");
        //更新
        mList = SpUtils.getInfoFromSp(getActivity(),"MY_CURRENT_USE_SOUND",Sound.class);
        mAdapter.setData(mList);
    }

    /**
     * Attaches a single red delete item to each row's swipe menu and handles its click.
     */
    void initListView(){
        SwipeMenuCreator creator = menu -> {
            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());
            // set item background
            deleteItem.setBackground(new ColorDrawable(ContextCompat.getColor(getActivity(),
                    R.color.red)));
            // set item width
            deleteItem.setWidth(150);
            deleteItem.setTitle(getString(R.string.delete));
            deleteItem.setTitleColor(ContextCompat.getColor(getActivity(),
                    R.color.white));
            deleteItem.setTitleSize(14);
            // add to menu
            menu.addMenuItem(deleteItem);
        };
        // set creator
        mSlv.setMenuCreator(creator);
        // listener item click event
        mSlv.setOnMenuItemClickListener((position, menu, index) -> {
            // Index 0 is the only menu item: the delete item added by the creator above.
            switch (index) {
                case 0:
                    Sound sound = mList.get(position);
                    // The sound named tone00 and the sound currently in use are both refused with
                    // a toast. Only other entries are removed.
                    if(sound.getName().equals("tone00")){
                        Utils.showToast(getActivity(),getString(R.string.can_not_delete));
                    }else if(sound.getName().equals(SpUtils.getMySound(getActivity()).getName())){
                        Utils.showToast(getActivity(),getString(R.string.can_not_delete_use));
                    }else{
                        // 删除
                        SpUtils.deleteInfoFromSp(getActivity(),"MY_CURRENT_USE_SOUND",Sound.class,sound);
                        mList = SpUtils.getInfoFromSp(getActivity(),"MY_CURRENT_USE_SOUND",Sound.class);
                        mAdapter.setData(mList);
                        ((SoundActivity) getActivity()).getAllSoundFragment().onRefresh();
                        // Reselecting by name is needed because removing a row above the in-use
                        // sound moves that sound up one position.
                        setPosition();
                    }
                    break;
            }
            // false : close the menu; true : not close the menu
            return false;
        });
    }
}
