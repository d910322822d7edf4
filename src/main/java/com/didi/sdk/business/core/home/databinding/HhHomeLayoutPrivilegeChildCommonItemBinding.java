package com.didi.sdk.business.core.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.didi.sdk.business.core.home.R;

/**
 * The view binding of hh_home_layout_privilege_child_common_item (written by hand: the Maven build
 * makes none).
 */
public final class HhHomeLayoutPrivilegeChildCommonItemBinding {

    private final View root;
    public final TextView title;
    public final TextView name;
    public final TextView subtitle;

    private HhHomeLayoutPrivilegeChildCommonItemBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        name = root.findViewById(R.id.name);
        subtitle = root.findViewById(R.id.subtitle);
    }

    public static HhHomeLayoutPrivilegeChildCommonItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hh_home_layout_privilege_child_common_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HhHomeLayoutPrivilegeChildCommonItemBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
