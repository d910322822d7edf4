/*
 * Stand-in for the hot-map engine (part of the map engine SDK, which no registry serves), listed in
 * the service lookup for HotMapService. It draws no map: it keeps the Context it was started with
 * and the NavInfo of the last show, for the page that would show the hot areas.
 */
package com.didi.map.hotmap;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.didi.sdk.business.api.MapApi;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.core.hotmap.api.HotMapService;

public class HotMapEngine implements HotMapService {

    private volatile Context context;
    private volatile MapServiceProvider.NavInfo navInfo;

    @Override
    public MapApi.MapProvider getMapProvider() {
        return null;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void show(FragmentActivity activity, MapServiceProvider.NavInfo info) {
        navInfo = info;
    }

    @Override
    public void showWithOptions(FragmentActivity activity, MapServiceProvider.NavInfo info,
            StateListener stateListener, ActionListener actionListener) {
        navInfo = info;
    }

    @Override
    public void showWithCallback(FragmentActivity activity, MapServiceProvider.NavInfo info,
            StateListener stateListener, ActionListener actionListener, DismissCallback dismissCallback) {
        navInfo = info;
    }

    public Context getContext() {
        return context;
    }

    public MapServiceProvider.NavInfo getNavInfo() {
        return navInfo;
    }
}
