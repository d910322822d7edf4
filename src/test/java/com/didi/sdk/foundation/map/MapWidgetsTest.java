package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.didi.common.map.model.Marker;
import com.didi.sdk.foundation.map.widgets.BubbleMarkerView;
import com.didi.sdk.foundation.map.widgets.CustomInfoWindowAdapter;
import com.didi.sdk.foundation.map.widgets.WaitPassengerMarkerView;
import com.didi.sdk.foundation.map.widgets.bubble.model.WaitPassengerMsg;
import com.didichuxing.map.maprouter.sdk.base.RouteBase;
import com.sdk.address.commute.ICommuteItemContract;
import com.sdk.address.commute.container.InfoGatheringExplainContainer;
import com.sdk.poibase.PoiSelectParam;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Info windows on the map engine's stand-in marker, and the commute page's explanation block. */
@RunWith(RobolectricTestRunner.class)
public class MapWidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void bubbleShowsItsRootWithTheTextAndAClickReachesTheListener() {
        Marker marker = new Marker();
        int[] clicks = new int[1];
        BubbleMarkerView bubble = new BubbleMarkerView(context);
        bubble.bindRouteMarker(new RouteBase.RouteMarker(marker));
        bubble.bindMarker(() -> clicks[0]++);

        bubble.show("Pick up here", false);
        View root = marker.getInfoWindowViews()[0];
        assertEquals("Pick up here", text(root, R.id.text));
        assertEquals(View.GONE, root.findViewById(R.id.icon).getVisibility());
        marker.clickInfoWindow();
        assertEquals(1, clicks[0]);

        bubble.show("Again", true);
        assertSame(root, marker.getInfoWindowViews()[0]);
        assertEquals(View.VISIBLE, root.findViewById(R.id.icon).getVisibility());
        bubble.hide();
        assertNull(marker.getInfoWindowViews());
        marker.clickInfoWindow();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void customWindowHidesEmptyContentAndClearsAnOldTitle() {
        CustomInfoWindowAdapter adapter = new CustomInfoWindowAdapter(context);
        Marker marker = new Marker();
        marker.setInfoWindowAdapter(adapter);
        adapter.setContent(new SpannableString("Gate 3"), "Level 2");
        marker.showInfoWindow();
        View root = marker.getInfoWindowViews()[0];
        assertNull(marker.getInfoWindowViews()[1]);
        assertEquals("Gate 3", text(root, R.id.title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.content).getVisibility());

        adapter.setContent(null, "");
        marker.showInfoWindow();
        assertEquals("", text(root, R.id.title));
        assertEquals(View.GONE, root.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void waitingBubbleShowsTheTimeWaitedInMinutesAndSeconds() {
        Marker marker = new Marker();
        WaitPassengerMarkerView view = new WaitPassengerMarkerView(context);
        view.initMarker(() -> marker);
        WaitPassengerMsg msg = new WaitPassengerMsg();
        msg.waitTime = 125;
        msg.leftDesc = "waited";
        msg.rightTitle = "Free wait over";

        view.showAndUpdateMarker(msg);
        View root = marker.getInfoWindowViews()[0];
        assertEquals("2分5秒", text(root, R.id.ktv_left_title));
        assertEquals("Free wait over", text(root, R.id.ktv_right_title));
        view.hideMarker();
        assertNull(marker.getInfoWindowViews());
    }

    @Test
    public void commuteBlockAddsItsExplanationToTheParent() {
        LinearLayout parent = new LinearLayout(context);
        new InfoGatheringExplainContainer(new ICommuteItemContract.ICommuteActivity() { })
                .onCreateView(LayoutInflater.from(context), parent, new PoiSelectParam<Object, Object>());
        assertEquals(1, parent.getChildCount());
        assertEquals(context.getString(com.sdk.address.R.string.commute_info_gathering_explain),
                ((TextView) parent.getChildAt(0)).getText().toString());
    }
}
