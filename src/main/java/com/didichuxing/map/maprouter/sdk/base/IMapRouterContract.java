package com.didichuxing.map.maprouter.sdk.base;

import com.didi.common.map.model.Marker;

/**
 * The map router's contract with the pages it serves.
 */
public interface IMapRouterContract {

    /** The map router's presenter, which the router hands the page: the driver's marker. */
    interface IPresenter {
        Marker getMarker();
    }
}
