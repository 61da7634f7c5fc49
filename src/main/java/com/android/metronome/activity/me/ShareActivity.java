/*
 * Shows a static screen: it inflates activity_share and sets the action bar title to the share
 * string, with nothing else.
 */
package com.android.metronome.activity.me;

import android.os.Bundle;

import com.android.metronome.R;
import com.android.metronome.activity.BaseActivity;

public class ShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setActionBar(R.string.share);
    }
}
