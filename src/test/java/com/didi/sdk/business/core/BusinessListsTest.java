package com.didi.sdk.business.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.didi.map.hotmap.HotMapEngine;
import com.didi.sdk.business.api.MapServiceProvider.NavInfo;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse.PrivilegeData.PrivilegeChildItem;
import com.didi.sdk.business.core.home.orderboom.viewholder.PrivilegeCommonChildViewHolder;
import com.didi.sdk.business.core.hotmap.api.HotMapService;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListAdapter;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListAdapter.Data;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListAdapter.DataType;
import com.didi.sdk.business.core.orderselector.view.instant_list.OnBusinessOperatorListener;
import com.didi.sdk.business.core.statedetection.data.StateDetectBean.ButtonInfo;
import com.didi.sdk.business.core.statedetection.data.StateDetectBean.StrongInfo;
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse.RecommendData;
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse.RecommendData.Recommend;
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse.RecommendData.Tag;
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.CommonHotMapRecommendViewBinder;
import com.didi.sdk.business.core.statedetection.viewbinder.strongblock.account.DriverAccountStatusUnregisterViewBinder;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.peltelin.driver.R;
import com.peltelin.driver.app.MainActivity;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessListsTest {

    private final MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Lays the adapter's rows out in a list on the launcher. */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(launcher);
        list.setLayoutManager(new LinearLayoutManager(launcher));
        list.setAdapter(adapter);
        launcher.setContentView(list);
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private <T> RecyclerView show(Class<T> type, ItemViewBinder<T, ?> binder, List<?> items) {
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(type, binder);
        return show(adapter);
    }

    private static Event lastEvent() {
        List<Event> events = Omega.getTrackedEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void privilegeRowsShowHighlightedTextsAndOpenTheirUrl() {
        List<PrivilegeChildItem> tapped = new ArrayList<>();
        PrivilegeChildItem linked = new PrivilegeChildItem("Privilege", "Priority dispatch", "2 left", "https://example.com/p");
        PrivilegeChildItem plain = new PrivilegeChildItem("Privilege", "Night bonus", "used", null);
        RecyclerView list = show(PrivilegeChildItem.class,
                new PrivilegeCommonChildViewHolder(item -> { tapped.add(item); return Unit.INSTANCE; }), List.of(linked, plain));

        TextView name = list.getChildAt(0).findViewById(R.id.name);
        assertEquals("Priority dispatch", name.getText().toString());
        ForegroundColorSpan colour = ((Spanned) name.getText()).getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFFA6528, colour.getForegroundColor());
        list.getChildAt(0).performClick();
        assertEquals(List.of(linked), tapped);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/p", opened.getDataString());

        list.getChildAt(1).performClick();
        assertEquals(List.of(linked, plain), tapped);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void theAccountButtonShowsOnlyWithTextAndOpensItsUrl() {
        StrongInfo bare = new StrongInfo(3, "Blocked", "Call the service line", null);
        StrongInfo unregistered = new StrongInfo(4, "Not registered", "Register first",
                new ButtonInfo("Register", "https://example.com/register"));
        RecyclerView list = show(StrongInfo.class, new DriverAccountStatusUnregisterViewBinder(launcher), List.of(bare, unregistered));

        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.button).getVisibility());
        TextView button = list.getChildAt(1).findViewById(R.id.button);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals("https://example.com/register", shadowOf(launcher).getNextStartedActivity().getDataString());
        assertEquals("hh_listening_error_card_ck", lastEvent().getEventId());
        assertEquals("Register", lastEvent().getAttr("bt_txt"));
    }

    @Test
    public void theHotMapCardListsItsAreasAndStartsTheHotMap() {
        NavInfo second = new NavInfo();
        List<Recommend> areas = List.of(
                new Recommend(false, new Tag("Hot"), "1.2km", List.of(new Tag("a"), new Tag("b"), new Tag("")), new NavInfo()),
                new Recommend(false, null, "2km", null, second),
                new Recommend(false, null, "3km", null, new NavInfo()));
        List<Object> rowTaps = new ArrayList<>();
        RecyclerView list = show(RecommendData.class, new CommonHotMapRecommendViewBinder(launcher,
                (navInfo, position) -> { rowTaps.add(navInfo); rowTaps.add(position); return Unit.INSTANCE; }),
                List.of(new RecommendData(areas, null, "Hot areas")));

        View card = list.getChildAt(0);
        assertEquals("Hot areas", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = card.findViewById(R.id.rv_recommend);
        assertEquals(3, rows.getChildCount());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.recommend_divider).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.recommend_divider).getVisibility());

        rows.getChildAt(1).performClick();
        assertEquals(List.of(second, 1), rowTaps);
        rows.getChildAt(0).performClick();
        Event click = lastEvent();
        assertEquals("hh_hotmap_recommend_card_ck", click.getEventId());
        assertEquals("a,b", click.getAttr("feature_tag"));
        assertEquals("Hot", click.getAttr("hot_tag"));
        assertEquals(0, click.getAttr("online_status"));

        card.performClick();
        assertSame(launcher, ((HotMapEngine) ServiceLoader.load(HotMapService.class).get()).getContext());
    }

    @Test
    public void theOrderListHandsOnGrabsAndOneRefreshOfADoubleTap() throws Exception {
        BroadOrder first = new BroadOrder();
        BroadOrder second = new BroadOrder();
        List<Object> calls = new ArrayList<>();
        InstantOrderListAdapter adapter = new InstantOrderListAdapter();
        adapter.setOnBusinessOperatorListener(new OnBusinessOperatorListener() {
            @Override
            public void onRefreshClick() {
                calls.add("refresh");
            }

            @Override
            public void onGrabClick(View view, int position, BroadOrder order) {
                calls.add(position);
                calls.add(order);
            }

            @Override
            public void onItemAttached(View view, int position, BroadOrder order) { }
        });
        adapter.refreshData(new ArrayList<>(List.of(new Data(DataType.CONTENT, 0, first),
                new Data(DataType.CONTENT, 1, second), new Data(DataType.FOOTER, 0, null),
                new Data(DataType.BANNER, 0, "Peak hours"))));
        RecyclerView list = show(adapter);

        assertEquals("Peak hours", ((TextView) list.getChildAt(3)).getText().toString());
        list.getChildAt(1).findViewById(R.id.grabBtn).performClick();
        assertEquals(List.of(1, second), calls);
        View refresh = list.getChildAt(2).findViewById(R.id.refreshTipsBtn);
        refresh.performClick();
        Thread.sleep(5);
        refresh.performClick();
        assertEquals(List.of(1, second, "refresh"), calls);

        adapter.refreshData(new ArrayList<>(List.of(new Data(DataType.CONTENT, 0, first))));
        View stale = new View(launcher);
        stale.setId(R.id.grabBtn);
        stale.setTag(1);
        adapter.onClick(stale);
        assertEquals(3, calls.size());
    }
}
