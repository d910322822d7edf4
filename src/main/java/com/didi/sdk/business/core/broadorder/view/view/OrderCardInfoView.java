package com.didi.sdk.business.core.broadorder.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;

/**
 * An order page's card: where the order starts and where it ends.
 */
public class OrderCardInfoView extends LinearLayout {

    private final TextView startView;
    private final TextView endView;

    public OrderCardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        startView = new TextView(context);
        startView.setTextSize(18);
        endView = new TextView(context);
        endView.setTextSize(18);
        addView(startView);
        addView(endView);
    }

    public void bind(BroadOrder order) {
        MapServiceProvider.MapRouteInfo route = order.getMapRouteInfo();
        startView.setText(route != null && route.start != null ? route.start.name : null);
        endView.setText(route != null && route.end != null ? route.end.name : null);
    }

    public void bindOrder(BroadOrder order) {
        bind(order);
    }
}
