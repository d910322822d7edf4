/*
 * Contract for a hot-map service that is discovered as a service provider. Callers init it with a
 * Context, then show it over a FragmentActivity for a NavInfo. They may also pass listeners for
 * display state and action outcome, and a callback for dismissal.
 */
package com.didi.sdk.business.core.hotmap.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapApi;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface;

@ServiceProviderInterface
public interface HotMapService {
    /**
     * Receives display-state notifications; this interface does not fix the order in which they
     * arrive.
     */
    public interface StateListener {
        public void onShow();
        public void onHide();
        public void onReady();
        public void onDismiss();
    }
    public interface ActionListener {
        public void onSuccess();

        public void onFailure();
    }
    public interface DismissCallback {
        public void onComplete();
    }
    public MapApi.MapProvider getMapProvider();
    public void init(Context context);
    public void show(FragmentActivity activity, MapServiceProvider.NavInfo info);
    /**
     * The three show methods differ only in which listeners and callbacks they accept.
     */
    public void showWithOptions(FragmentActivity activity, MapServiceProvider.NavInfo info, StateListener stateListener, ActionListener actionListener);
    public void showWithCallback(FragmentActivity activity, MapServiceProvider.NavInfo info, StateListener stateListener, ActionListener actionListener, DismissCallback dismissCallback);
}
