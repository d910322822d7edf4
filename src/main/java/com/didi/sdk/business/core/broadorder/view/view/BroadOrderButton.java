package com.didi.sdk.business.core.broadorder.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.didi.sdk.business.core.broadorder.R;

/**
 * An order page's button: its text, a line of message and a line of sub-message under it. Its
 * state gives its look (0 refuse, 1 grab, 2 confirm); loading disables it until a reset.
 */
public class BroadOrderButton extends LinearLayout {

    private final TextView textView;
    private final TextView msgView;
    private final TextView subMsgView;
    private boolean loading;

    public BroadOrderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        textView = addLine(18);
        msgView = addLine(12);
        subMsgView = addLine(12);
        setState(0);
    }

    private TextView addLine(int sizeSp) {
        TextView line = new TextView(getContext());
        line.setTextSize(sizeSp);
        line.setGravity(Gravity.CENTER);
        addView(line);
        return line;
    }

    public void setState(int state) {
        setBackgroundResource(state == 0 ? R.drawable.hh_broadorder_btn_refuse : R.drawable.hh_broadorder_btn_grab);
        int color = state == 0 ? Color.rgb(0x33, 0x33, 0x33) : Color.WHITE;
        textView.setTextColor(color);
        msgView.setTextColor(color);
        subMsgView.setTextColor(color);
    }

    public void setText(int textRes) {
        textView.setText(textRes);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setMsg(CharSequence msg) {
        setLine(msgView, msg);
    }

    public void setSubMsg(CharSequence subMsg) {
        setLine(subMsgView, subMsg);
    }

    public void setSubMsgVisible(int visibility) {
        subMsgView.setVisibility(visibility);
    }

    private static void setLine(TextView line, CharSequence text) {
        line.setText(text);
        line.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    /** Disables the button while its request runs. */
    public void startLoading() {
        loading = true;
        setEnabled(false);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isDisabled() {
        return !isEnabled();
    }

    public void reset() {
        loading = false;
        setEnabled(true);
    }

    /** A reset that also clears the sub-message. */
    public void clearState() {
        reset();
        setSubMsg(null);
    }
}
