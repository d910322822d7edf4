package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.didi.sdk.business.core.statedetection.R;

/**
 * The view binding of hh_state_detection_item_strong_button_state_detect_layout (written by hand:
 * the Maven build makes none).
 */
public final class HhStateDetectionItemStrongButtonStateDetectLayoutBinding {

    private final View root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button button;

    private HhStateDetectionItemStrongButtonStateDetectLayoutBinding(View root) {
        this.root = root;
        titleView = root.findViewById(R.id.title_view);
        subtitleView = root.findViewById(R.id.subtitle_view);
        button = root.findViewById(R.id.button);
    }

    public static HhStateDetectionItemStrongButtonStateDetectLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_state_detection_item_strong_button_state_detect_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HhStateDetectionItemStrongButtonStateDetectLayoutBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
