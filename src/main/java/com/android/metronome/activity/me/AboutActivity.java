/*
 * Shows the app's icon, name and version code and four MeItem rows whose clicks all go to
 * onItemClick. That method switches on the view id: two rows open SuggestActivity or
 * ProtocolActivity, the update row checks the network and then calls UpdateUtils, and the comment
 * row opens the store page.
 */
package com.android.metronome.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.metronome.R;
import com.android.metronome.activity.BaseActivity;
import com.android.metronome.custom.MeItem;
import com.android.metronome.utils.UpdateUtils;
import com.android.metronome.utils.Utils;

public class AboutActivity extends BaseActivity implements MeItem.OnItemClickListener {
    /**
     * Progress bar for the update check, found in initView and shown or hidden only from the
     * update branch of onItemClick.
     */
    private ProgressBar mPb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setActionBar(R.string.about);
        initView();
    }

    private void initView() {
        mPb = findViewById(R.id.pb);
        ImageView ivIcon = findViewById(R.id.iv_icon);
        ivIcon.setImageDrawable(Utils.getAppIcon(this));
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(Utils.getAppName(this));
        TextView tvCode = findViewById(R.id.tv_code);
        // The integer version code is turned into text, since passing the int straight to setText
        // would be read as a string resource id.
        tvCode.setText(String.valueOf(Utils.getVersionCode(this)));
        MeItem suggest = findViewById(R.id.item_suggest);
        MeItem protocol = findViewById(R.id.item_protocol);
        MeItem checkUpdate = findViewById(R.id.item_check_update);
        MeItem comment = findViewById(R.id.item_comment);
        // The update row's subtext shows the version name, while tv_code above shows the numeric
        // version code.
        checkUpdate.setSubText(Utils.getVersionName(this));
        suggest.setItemClickListener(this);
        protocol.setItemClickListener(this);
        checkUpdate.setItemClickListener(this);
        comment.setItemClickListener(this);
    }

    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.item_suggest:
                startActivity(new Intent(this, SuggestActivity.class));
                break;
            case R.id.item_protocol:
                startActivity(new Intent(this, ProtocolActivity.class));
                break;
            case R.id.item_check_update:
                // The bar is shown first and hidden at once when there is no network, so it stays
                // visible only on the path that hands it to UpdateUtils.
                mPb.setVisibility(View.VISIBLE);
                if (!Utils.isNetworkAvailable(this)) {
                    mPb.setVisibility(View.GONE);
                    Utils.showCenterCustomToast(this, R.mipmap.ic_error, getString(R.string.net_not_available));
                } else {
                    UpdateUtils.isNeedUpdate(this, true, mPb, getSupportFragmentManager());
                }
                break;
            case R.id.item_comment:
                try {
                    // A market URI with this app's package id; if no installed app handles it,
                    // startActivity throws and the catch shows the no-store toast instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.showToast(this, getString(R.string.no_store));
                }
                break;
        }
    }
}
