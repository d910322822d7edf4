/*
 * Lazily created singleton that forwards every HotMapService call to an implementation that
 * ServiceLoader finds when the instance is built. If no implementation is found, each void call
 * does nothing and getMapProvider returns null.
 */
package com.didi.sdk.business.core.hotmap.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapApi;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * 代理类
 */
public final class HotMapServiceProxy implements HotMapService {
    /**
     * Holder idiom: the JVM initialises this class on the first getInstance call and does so only
     * once, so the proxy and its lookup are created a single time.
     */
    private static final class SingletonHolder {
        final static HotMapServiceProxy instance = new HotMapServiceProxy();
    }

    public static final HotMapServiceProxy getInstance() {
        return SingletonHolder.instance;
    }

    private HotMapService delegate;

    private HotMapServiceProxy() {
        // The lookup runs only once; delegate is never reassigned, so a provider that appears
        // later is not picked up.
        delegate = ServiceLoader.load(HotMapService.class).get();
    }

    @Override
    public final void init(Context context){
        // Every method copies the field into a local and null-checks it before forwarding.
        HotMapService service = delegate;
        if (service != null) {
            service.init(context);
        }
    }
    @Override
    public final MapApi.MapProvider getMapProvider(){
        HotMapService service = delegate;
        if (service != null) {
            return service.getMapProvider();
        } else {
            // Callers must handle null here, because no implementation was loaded.
            return null;
        }
    }
    @Override
    public final void show(FragmentActivity activity,MapServiceProvider.NavInfo info){
        HotMapService service = delegate;
        if (service != null) {
            service.show(activity,info);
        }
    }
    @Override
    public final void showWithOptions(FragmentActivity activity,MapServiceProvider.NavInfo info,StateListener stateListener,ActionListener actionListener){
        HotMapService service = delegate;
        if (service != null) {
            service.showWithOptions(activity,info,stateListener,actionListener);
        }
    }
    @Override
    public final void showWithCallback(FragmentActivity activity,MapServiceProvider.NavInfo info,StateListener stateListener,ActionListener actionListener,DismissCallback dismissCallback){
        HotMapService service = delegate;
        if (service != null) {
            service.showWithCallback(activity,info,stateListener,actionListener,dismissCallback);
        }
    }
}
