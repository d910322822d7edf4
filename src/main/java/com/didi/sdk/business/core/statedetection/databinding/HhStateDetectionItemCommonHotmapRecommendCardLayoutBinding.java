package com.didi.sdk.business.core.statedetection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.didi.sdk.business.core.statedetection.R;

/**
 * The view binding of hh_state_detection_item_common_hotmap_recommend_card_layout (written by
 * hand: the Maven build makes none).
 */
public final class HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding {

    private final View root;
    public final ImageView ivHeadIcon;
    public final TextView tvTitle;
    public final View cardView;
    public final RecyclerView rvRecommend;

    private HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding(View root) {
        this.root = root;
        ivHeadIcon = root.findViewById(R.id.iv_head_icon);
        tvTitle = root.findViewById(R.id.tv_title);
        cardView = root.findViewById(R.id.card_view);
        rvRecommend = root.findViewById(R.id.rv_recommend);
    }

    public static HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_state_detection_item_common_hotmap_recommend_card_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HhStateDetectionItemCommonHotmapRecommendCardLayoutBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
