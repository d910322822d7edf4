/*
 * Supplies one inflated title-and-content view as a marker's info window. setContent only stores
 * the texts; they are copied into the views when the map calls getInfoWindow. So setContent must
 * run before the window is shown or refreshed.
 */
package com.didi.sdk.foundation.map.widgets;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;

import com.didi.common.map.Map;
import com.didi.common.map.model.Marker;
import com.didi.sdk.foundation.map.R;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.sdk.tools.widgets.KfTextView;

public class CustomInfoWindowAdapter implements Map.InfoWindowAdapter {

    private final View view;
    private final KfTextView titleView;
    private final KfTextView contentView;

    private SpannableString title;
    private String content;

    public CustomInfoWindowAdapter(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.custom_info_contents, null);
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
    }

    public void setContent(SpannableString title, String content) {
        this.title = title;
        this.content = content;
    }

    @Override
    public View[] getInfoWindow(Marker marker, Position position) {
        updateTexts();
        // Only the first slot holds a view; the second is left null.
        return new View[]{view, null};
    }

    @Override
    public View getInfoContents(Marker marker, Position position) {
        return null;
    }

    /**
     * The view is reused, so a null title is written as empty text rather than left stale. Content
     * that is null or empty hides its view; for example, setContent(t, "") shows only the title.
     */
    private void updateTexts() {
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }

        if (StringUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        }
    }
}
