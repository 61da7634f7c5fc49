/*
 * Builds a confirmation dialog whose title, body and button labels come from fragment arguments,
 * optionally with a privacy-policy row holding a checkbox and a clickable policy link. newInstance
 * packs the arguments, showProtocolView can add the protocol flag afterwards, and onCreateView
 * reads everything back, so that flag must be set before the view is created. Button presses are
 * reported through the parcelable callback as numeric codes, and onResume sizes the window as a
 * fraction of the screen, taller when the protocol row is shown.
 */
package com.android.metronome.dialogfragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.metronome.R;
import com.android.metronome.activity.me.ProtocolActivity;
import com.android.metronome.utils.SpUtils;
import com.android.metronome.utils.Utils;

public class TipsDialogFragment extends BaseDialogFragment {
    /**
     * Read back from the arguments in onCreateView and may be null, so each use in onClick checks
     * it first.
     */
    private DialogFragmentCallbackWithParcelable<String> mCallback;
    /**
     * Both flags are reloaded from the arguments in onCreateView, overwriting any value the fields
     * held before then; a missing key reads as false.
     */
    private boolean mIsInterceptDismissDialog, mIsShowProtocol;
    /**
     * Kept as a field because onClick needs its checked state when the positive button is pressed.
     */
    private CheckBox mCb;

    /**
     * @param title                     表示标题
     * @param content                   表示内容
     * @param negativeBtnText           如果为空，表示不显示取消按钮
     * @param callback                  表示点击按钮所触发的事件
     * @param isInterceptDismissDialog  表示是否拦截dismiss事件
     */
    public static TipsDialogFragment newInstance(String title, String content,String negativeBtnText,String positiveBtnText, boolean isInterceptDismissDialog, DialogFragmentCallbackWithParcelable<String> callback) {
        // No isShowProtocol entry is written here, so a dialog built only through this method
        // keeps the protocol row off unless showProtocolView is called before the view is created.
        TipsDialogFragment tipsDialogFragment = new TipsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("negativeBtnText", negativeBtnText);
        bundle.putString("positiveBtnText", positiveBtnText);
        bundle.putParcelable("callback", callback);
        bundle.putBoolean("isInterceptDismissDialog",isInterceptDismissDialog);
        tipsDialogFragment.setArguments(bundle);
        return tipsDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These empty defaults apply only when there are no arguments; with arguments, a missing
        // string key reads as null instead.
        String title = "",content="",negativeBtnText="",positiveBtnText = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            content = bundle.getString("content");
            negativeBtnText = bundle.getString("negativeBtnText");
            positiveBtnText = bundle.getString("positiveBtnText");
            mCallback = bundle.getParcelable("callback");
            mIsInterceptDismissDialog = bundle.getBoolean("isInterceptDismissDialog");
            mIsShowProtocol = bundle.getBoolean("isShowProtocol");
        }
        View view =  inflater.inflate(R.layout.dialog_fragment_tips, container, false);
        TextView tvTitle =  view.findViewById(R.id.tv_title);
        TextView tvContent =  view.findViewById(R.id.tv_content);
        mCb = view.findViewById(R.id.cb);
        TextView tvProtocol = view.findViewById(R.id.tv_protocol);
        View vertical_line = view.findViewById(R.id.vertical_line);
        Button btn_negative = view.findViewById(R.id.btn_negative);
        Button btn_positive = view.findViewById(R.id.btn_positive);
        tvTitle.setText(title);
        tvContent.setText(content);
        modifyText(tvProtocol);
        // An empty or null negative label hides both the button and its divider, leaving a single
        // positive button; with no listener attached, code 10003 can never be sent.
        if (TextUtils.isEmpty(negativeBtnText)) {
            vertical_line.setVisibility(View.GONE);
            btn_negative.setVisibility(View.GONE);
        }else {
            btn_negative.setText(negativeBtnText);
            btn_negative.setOnClickListener(this);
        }
        btn_positive.setText(positiveBtnText);
        btn_positive.setOnClickListener(this);
        LinearLayout ll_protocol = view.findViewById(R.id.ll_protocol);
        // The row is only switched to visible here; when the flag is false its visibility is
        // whatever the layout declares.
        if (mIsShowProtocol) {
            ll_protocol.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private static final String CHINESE = "chinese";
    private static final String PRIVATE_POLICY_CHINESE = "《隐私协议》";
    private static final String PRIVATE_POLICY_ENGLISH = "Privacy Policy";
    public void modifyText(TextView tvProtocol) {
        String agreeProtocolTips = getResources().getString(R.string.agree_protocol_tips);
        SpannableString spannableString = new SpannableString(agreeProtocolTips);
        // The stored language picks which policy phrase to look for: "chinese", or no stored
        // value, uses the Chinese phrase, any other non-empty value uses the English one, and an
        // empty string adds no link at all.
        String language = SpUtils.getStringData(getActivity(), "LANGUAGE", CHINESE);
        if (!TextUtils.isEmpty(language)) {
            if (CHINESE.equals(language)) {
                //设置部分文字点击事件
                setClickSpan(spannableString, PRIVATE_POLICY_CHINESE, agreeProtocolTips);
            } else {
                //设置部分文字点击事件
                setClickSpan(spannableString, PRIVATE_POLICY_ENGLISH, agreeProtocolTips);
            }
        }
        tvProtocol.setText(spannableString);
        //设置tvProtocol的触摸事件
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        //设置tvProtocol的点击高亮色为透明
        tvProtocol.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 设置部分文字点击事件
     */
    private void setClickSpan(SpannableString spannableString, String privatePolicy, String agreeProtocolDesc) {
        // The span covers the first occurrence of the phrase; for example, if "Privacy Policy"
        // starts at index 20, characters 20 to 33 become the link, with end index 34 exclusive. If
        // the phrase is absent from the localized tip text, the text is still shown but nothing in
        // it is clickable.
        int index = agreeProtocolDesc.indexOf(privatePolicy);
        if (index != -1) {
            //设置部分文字点击事件
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {//跳转至协议页面
                    // The dialog is not dismissed here, so it stays open behind the protocol
                    // screen.
                    Intent intent = new Intent(getActivity(), ProtocolActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);//去掉文字下划线
                    // Applied on every redraw after the parent call, so this colour replaces the
                    // default link colour and the underline is dropped.
                    ds.setColor(getResources().getColor(R.color.protocol_blue));//设置文字颜色
                }
            }, index, index + privatePolicy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag was loaded from the arguments in onCreateView, which runs before this.
        if (mIsInterceptDismissDialog) {
            interceptDismissDialog();//拦截dismiss事件
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizes are fractions of the screen: on a 1080 x 2400 screen the window is 810 wide
            // and either 1008 tall with the protocol row (0.42) or 912 without it (0.38).
            int width = (int) (Utils.getScreenWidth(getActivity()) * 0.75);
            int height = 0;
            if (mIsShowProtocol) {
                height = (int) (Utils.getScreenHeight(getActivity()) * 0.42);
            } else {
                height = (int) (Utils.getScreenHeight(getActivity()) * 0.38);
            }
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onClick(View v) {
        // Codes sent to the callback: 10001 when a positive press is accepted, 10002 when the
        // protocol box is unticked, and 10003 for the negative button, which is sent only while
        // the protocol row is shown.
        switch (v.getId()) {
            case R.id.btn_negative:
                if (mIsShowProtocol) {
                    if (mCallback != null) {
                        mCallback.onComplete(10003,"","");
                    }
                }
                break;
            case R.id.btn_positive:
                if (mCallback != null) {
                    if (mIsShowProtocol) {
                        boolean checked = mCb.isChecked();
                        if (checked) {//选中
                            mCallback.onComplete(10001,"","");
                        } else {//未选中
                            mCallback.onComplete(10002,"","");
                            // Returning here skips the dismiss below, so the dialog stays open
                            // until the box is ticked or the negative button is pressed.
                            return;
                        }
                    }else {
                        mCallback.onComplete(10001,"","");
                    }
                }
                break;
        }
        // Every other press, with or without a callback, closes the dialog; the state-loss variant
        // does not throw if the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    /**
     * 是否展示隐私协议的内容
     * @param isShow
     */
    public void showProtocolView(boolean isShow) {
        // Must be called after newInstance, because it writes into the existing arguments, and
        // before the view is created; the flag also drives the height choice in onResume.
        mIsShowProtocol = isShow;
        // Kept in the arguments too, so a recreated dialog still shows the row.
        getArguments().putBoolean("isShowProtocol", isShow);
    }
}
