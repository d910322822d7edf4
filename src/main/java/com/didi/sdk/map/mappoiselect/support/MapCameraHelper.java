/*
 * Moves the map camera to a point, optionally animated and zoomed, and shows a departure marker
 * after a delay on the UI thread. The delayed path plays the marker animation and, when it ends,
 * tells the DepartureController the marker is shown. That happens only if the camera still sits on
 * the departure point and the controller is active.
 */
package com.didi.sdk.map.mappoiselect.support;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.log.LoggerFactory;
import com.didi.sdk.map.mappoiselect.departure.core.DepartureController;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;
import com.didi.sdk.util.UiThreadHandler;

public class MapCameraHelper {

	private static final String TAG = "eyntdtewuiiodrehfnvnkxxnu";

	/**
	 * Animated move that keeps the current zoom level.
	 */
	public static void moveCameraTo(Map map, LatLng location) {
		moveCamera(map, location, true, false);
	}

	/**
	 * 移动地图
	 *
	 * @param animation 是否动画
	 * @param autoZoom 是否自动缩放
	 */
	public static void moveCamera(Map map, LatLng location, boolean animation, boolean autoZoom) {
		if (location == null || map == null) {
			return;
		}

		// Zoom 18 is used only when autoZoom is set; otherwise the camera keeps its current zoom.
		float zoom = 18;
		map.stopAnimation();
		if (animation) {
			LoggerFactory.getLogger(TAG).info("animateCamera " + location, new Object[0]);
			LatLng centerB4 = map.getCameraPosition().target;
			LoggerFactory.getLogger(TAG).info("map center before moveCamera:" + centerB4, new Object[0]);
			if (autoZoom) {
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(location, zoom), 100, null);
			} else {
				map.animateCamera(CameraUpdateFactory.newLatLng(location), 100, null);
			}
			LatLng centerAfter = map.getCameraPosition().target;
			LoggerFactory.getLogger(TAG).info("map center after moveCamera:" + centerAfter, new Object[0]);
		} else {
			if (autoZoom) {
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
			} else {
				map.moveCamera(CameraUpdateFactory.newLatLng(location));
			}
		}
	}

	public static void showDepartureMarkerDelayed(final Map map, final HpDepartureMarker departureMarker, final DepartureController markerInfo, long delayMills) {
		UiThreadHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// With a null marker the posted task does nothing, and handleMarkerShown is never
				// called.
				if (departureMarker != null) {
					// 展示动画
					departureMarker.playAnimation(new DepartureMarkerView.OnAnimationFinishListener() {
						@Override
						public void onFinish() {
							// 再次校验
							LatLng markerLatLng = new LatLng(markerInfo.getDeparturePoi().base_info.lat, markerInfo.getDeparturePoi().base_info.lng);
							LatLng cameraCenter = map.getCameraPosition().target;
							// Re-checks after the animation because the map may have moved
							// meanwhile: the center must lie within 0.00001 degree of the
							// departure point on each axis, as GeoUtils.isNearby requires.
							if (cameraCenter != null && GeoUtils.isNearby(markerLatLng, cameraCenter) && markerInfo.isActive()) {
								markerInfo.handleMarkerShown();
							}
						}
					});
				}
			}
		}, delayMills);
	}
}
