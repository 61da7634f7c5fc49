/*
 * Shows the stored history of earned points in a list, with an empty-state layout when none exist
 * at creation. It can reload that history on request through RefreshData.
 */
package com.android.metronome.fragment.viewpager;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.metronome.R;
import com.android.metronome.adapter.MyRewardAdapter;
import com.android.metronome.bean.Score;
import com.android.metronome.utils.SpUtils;

import java.util.List;

public class RewardFragment extends Fragment implements RefreshData {
    public static final String TAG = "Metronome.RewardFragment";
    private ListView mLv;
    private LinearLayout mLl;
    /**
     * Kept as a field so that onRefresh can hand it reloaded data.
     */
    private MyRewardAdapter mRewardAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_reward, container, false);
        initView(view);
        return view;
    }

    void initView(View view) {
        mLl = view.findViewById(R.id.ll_nothing);
        mLv = view.findViewById(R.id.lv_reward_list);
        List<Score> list = SpUtils.getInfoFromSp(getActivity(), "REWARD_SCORE_LIST", Score.class);
        mRewardAdapter = new MyRewardAdapter(getActivity(), list);
        mLv.setAdapter(mRewardAdapter);
        if(list==null || list.size()<=0){
            mLv.setVisibility(View.GONE);
            mLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        Log.d(TAG, "refreshScoreData called!");
        // The work is posted to the UI thread, so callers may invoke onRefresh from any thread.
        // getActivity must still be non-null at that moment.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is made visible and the placeholder hidden before reloading, which
                // reverses the empty state that initView may have set.
                mLv.setVisibility(View.VISIBLE);
                mLl.setVisibility(View.GONE);
                mRewardAdapter.setData(SpUtils.getInfoFromSp(getActivity(), "REWARD_SCORE_LIST", Score.class));
            }
        });
    }
}
