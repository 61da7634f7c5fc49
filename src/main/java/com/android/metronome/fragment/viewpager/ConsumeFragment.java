/*
 * Shows the stored history of point spending in a list, read once from shared preferences when the
 * view is created, and swaps in an empty-state layout when there is nothing to show.
 */
package com.android.metronome.fragment.viewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.metronome.R;
import com.android.metronome.adapter.MyConsumeAdapter;
import com.android.metronome.bean.Score;
import com.android.metronome.utils.SpUtils;

import java.util.List;

public class ConsumeFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_consume, container, false);
        initView(view);
        return view;
    }

    void initView(View view) {
        LinearLayout ll = view.findViewById(R.id.ll_nothing);
        ListView lv = view.findViewById(R.id.lv_consume_list);
        List<Score> list = SpUtils.getInfoFromSp(getActivity(), "CONSUME_SCORE_LIST", Score.class);
        lv.setAdapter(new MyConsumeAdapter(getActivity(), list));
        // The adapter is attached even for a null or empty list, and this check then hides the
        // list and shows the placeholder instead. The fragment does not implement RefreshData, so
        // the view reflects the data only as of creation.
        if(list==null || list.size()<=0){
            lv.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
        }
    }
}
