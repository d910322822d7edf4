/*
 * Creates, moves and removes the markers that one map shows for a navigation session: start, end,
 * route end, via, self-driving start and end, live view, toll station, traffic report and the car,
 * plus two lists of route and pass markers. The start, end, via, self-driving, toll, route end and
 * car show methods keep one marker per field: they move it if it exists and build it through
 * addMarker otherwise. addMarker scales each icon from a density-3 base. Location updates move the
 * car with a 200 ms position and bearing animation that starts from the last stored target.
 * clearAllMarkers removes everything and resets the fields, and static helpers turn raw traffic
 * report codes into icon resources.
 */
package com.didi.nav.sdk.common.utils;

import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.didi.hawaii.mapsdkv2.common.MapAnimation;
import com.didi.hawaii.mapsdkv2.jni.NativeSpeedUp;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.BitmapDescriptor;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.nav.driving.glidewrapper.GlideCallback;
import com.didi.nav.driving.glidewrapper.GlideWrapper;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.model.RouteNode;
import com.didi.sdk.util.ImageUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 公用层的marker绘制工具类
 * 绘制：起点，终点，途经点，过路费图标，车标等
 */
public final class MapMarkerOverlay {

    /**
     * Log tag passed to every NavLogger call in this class.
     */
    public static final String TAG = "MapDrawMarker";

    /**
     * Display order given to each marker made by showTrafficMarker; no other path uses it.
     */
    private static final int DEFAULT_Z_INDEX = 10;

    // 起点图标
    private Marker startMarker = null;
    // 直播icon
    private Marker liveViewMarker = null;
    /**
     * Raised each time the live-view marker is dropped, for a null or zero point, an empty url, or
     * clearAllMarkers. An image load records the value when it starts and throws away its bitmap
     * if the value has changed when the bitmap arrives, so a late load cannot bring back a marker
     * that was cleared.
     */
    private int liveViewGeneration = 0;
    private Marker viaMarker = null;

    /**
     * Built from icons the caller supplies and centred on the point; they are moved on later calls
     * and never re-iconed.
     */
    private Marker selfDrivingStartMarker = null;
    private Marker selfDrivingEndMarker = null;

    // 终点图标
    private Marker endMarker = null;
    /**
     * Separate from endMarker and always drawn centred with display order 14.
     */
    private Marker routeEndMarker;
    private Marker lastMarker = null;

    // 动态车图标
    private Marker carMarker = null;

    /**
     * Optional car icon from the three-argument constructor; when set, it replaces the default car
     * drawable the one time the car marker is created.
     */
    private BitmapDescriptor carIconOptions;
    /**
     * Holds only the newest marker from showTrafficMarker.
     */
    private Marker trafficMarker = null;
    private Marker tollStationMarker = null;

    /**
     * Shared by showRouteMarkers, showNodeMarkers and showWayPoints; clearRouteMarkers removes
     * these markers from the map and empties the list.
     */
    private List<Marker> routeMarkers = new ArrayList<>();

    /**
     * Filled by showPassMarkers, which clears it first on every call.
     */
    private List<Marker> passMarkers = new ArrayList<>();

    private final Context context;
    private final DidiMap map;

    /**
     * Car move animation currently running. It is kept so the next location update, or
     * clearAllMarkers, can cancel it before anything else touches the car marker.
     */
    private AnimatorSet moveAnimator;
    /**
     * Last target of the car, not the point it is showing. The next animation starts here, so
     * after a cancel the marker restarts from the previous target rather than from the point it
     * had reached.
     */
    private LatLng carPosition = null;
    private float carBearing = 0f;

    /**
     * Copies each interpolated LatLng onto the car marker. The null check skips frames that come
     * after the field has been cleared.
     */
    private ValueAnimator.AnimatorUpdateListener positionUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (carMarker != null) {
                LatLng poi = (LatLng) animation.getAnimatedValue();
                carMarker.setPosition(poi);
            }
        }
    };
    /**
     * Applies the interpolated bearing. Values may lie outside 0 to 360, for example -10, because
     * updateCarLocation can shift the start bearing by 360.
     */
    private ValueAnimator.AnimatorUpdateListener rotationUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (carMarker != null) {
                float rotation = (float) animation.getAnimatedValue();
                carMarker.setRotation(rotation);
            }
        }
    };

    /**
     * With this constructor the car marker uses the bundled default car drawable.
     */
    public MapMarkerOverlay(Context context, DidiMap map) {
        this.context = context;
        this.map = map;
    }

    /**
     * The iconOptions given here replace the default car icon when showCarMarker first creates the
     * marker.
     */
    public MapMarkerOverlay(Context context, DidiMap map, BitmapDescriptor iconOptions) {
        this(context, map);
        this.carIconOptions = iconOptions;
    }

    /**
     * Drops the click listener before removal. It accepts null, so callers can pass fields that
     * were never created.
     */
    private static void detachAndRemove(Marker marker) {
        if (marker != null) {
            marker.setOnClickListener(null);
            marker.remove();
        }
    }

    /**
     * Uses the bundled start drawable.
     */
    public void showStartMarker(final LatLng startPoi, int zIndex) {
        showStartMarker(startPoi, R.drawable.nav_start_marker_icon, zIndex);
    }

    /**
     * Null input or either coordinate exactly 0.0 is only logged, and any existing start marker
     * stays where it was. An existing marker is moved, re-layered and unrotated but keeps its
     * first icon, so startRouteIcon only matters on creation. A new marker is anchored at bottom
     * centre (0.5, 1.0) so the pin tip sits on the point.
     */
    public void showStartMarker(final LatLng startPoi, int startRouteIcon, int zIndex) {
        if (startPoi == null) {
            NavLogger.error(TAG, "showStartMarker,fail,cause null");
            return;
        }
        if (Double.compare(startPoi.latitude, 0.0) == 0 || Double.compare(startPoi.longitude, 0.0) == 0) {
            NavLogger.error(TAG, "showStartMarker,fail,cause 0:" + startPoi);
        } else {
            if (startMarker != null) {
                startMarker.setPosition(startPoi);
                startMarker.setZIndex(zIndex);
                startMarker.setRotation(0);
            } else {
                startMarker = addMarker(startRouteIcon, startPoi, 0, 0.5f, 1.0f, zIndex);
            }
        }
    }

    /**
     * 把icon换成直播Icon
     */
    public void showLiveViewMarker(final LatLng startPoi, String url, int zIndex, DidiMap.OnMarkerClickListener listener, final ResultCallback callback) {
        // Unlike the start marker, an invalid point removes the live-view marker and raises the
        // generation so any pending load is ignored.
        if (startPoi == null) {
            detachAndRemove(liveViewMarker);
            liveViewMarker = null;
            liveViewGeneration++;
            NavLogger.error(TAG, "showLiveViewMarker, fail, cause null");
            return;
        }
        if (Double.compare(startPoi.latitude, 0.0) == 0 || Double.compare(startPoi.longitude, 0.0) == 0) {
            detachAndRemove(liveViewMarker);
            liveViewMarker = null;
            liveViewGeneration++;
            NavLogger.error(TAG, "showLiveViewMarker, fail,cause 0:" + startPoi);
        } else {
            // An existing marker is only moved; url is not reloaded, so a different url shows only
            // after the marker has been removed.
            if (liveViewMarker != null) {
                liveViewMarker.setPosition(startPoi);
                liveViewMarker.setZIndex(zIndex);
                liveViewMarker.setRotation(0);
                NavLogger.error(TAG, "showLiveViewMarker, liveViewMarker is ready, setPosition");
            } else if (!TextUtils.isEmpty(url)) {
                // Snapshot compared in onResourceReady to detect a clear that happened during the
                // load.
                final int generation = liveViewGeneration;
                // Loads the url as a bitmap with up to two retries; the outcome always reaches
                // callback.
                GlideWrapper.with(context)
                        .asBitmap().load(url)
                        .retry(2)
                        .into(new GlideCallback.BitmapCallback<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                // Stale load: reports failure but leaves the marker, which belongs
                                // to a newer state, alone.
                                if (generation != liveViewGeneration) {
                                    callback.onResult(false, url);
                                    NavLogger.error(TAG, "showLiveViewMarker, fail, marker was cleared");
                                    return;
                                }
                                // A null bitmap drops any marker and reports failure.
                                if (resource == null) {
                                    detachAndRemove(liveViewMarker);
                                    liveViewMarker = null;
                                    callback.onResult(false, url);
                                    NavLogger.error(TAG, "showLiveViewMarker, fail, bitmap is null");
                                } else {
                                    // Removes any marker another load with the same generation
                                    // added in the meantime, so two overlapping loads leave only
                                    // one live-view marker.
                                    detachAndRemove(liveViewMarker);
                                    // Inflates the live-view layout without a parent, puts the
                                    // picture with corners rounded at radius 16 into its image
                                    // view, and renders the whole view to a bitmap that becomes
                                    // the icon. If rounding returns null, the image view keeps
                                    // what the layout gives it.
                                    View liveAnimContainer = LayoutInflater.from(context)
                                            .inflate(R.layout.nav_live_view_marker, null);
                                    ImageView imgUrlLiveViewMarker = liveAnimContainer.findViewById(R.id.img_url_live_view_marker);
                                    Bitmap newBitmap = BitmapUtils.roundCorners(resource, 16);
                                    if (newBitmap != null) {
                                        imgUrlLiveViewMarker.setImageBitmap(newBitmap);
                                    }
                                    Bitmap bitmapDrawable = BitmapUtils.captureView(liveAnimContainer);
                                    BitmapDescriptor drawable = BitmapDescriptorFactory.fromBitmap(bitmapDrawable);
                                    final float anchorX = 1.1316f;
                                    final float anchorY = 0.7976f;
                                    // Built clickable through the descriptor overload, then wired
                                    // to the caller's listener.
                                    liveViewMarker = addMarker(drawable, startPoi, 0, anchorX, anchorY, zIndex, true);
                                    liveViewMarker.setOnClickListener(listener);
                                    liveViewMarker.setClickable(true);
                                    callback.onResult(true, url);
                                    NavLogger.error(TAG, "showLiveViewMarker, success");
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                // A cleared load removes the marker and reports failure; it does
                                // not check the generation.
                                detachAndRemove(liveViewMarker);
                                liveViewMarker = null;
                                callback.onResult(false, url);
                                NavLogger.error(TAG, "showLiveViewMarker, fail, onLoadCleared");
                            }

                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                            }
                        });
            } else {
                // No existing marker and no url: nothing can be shown, so state is reset as for an
                // invalid point.
                detachAndRemove(liveViewMarker);
                liveViewMarker = null;
                liveViewGeneration++;
                NavLogger.error(TAG, "showLiveViewMarker, fail, url is null");
            }
        }
    }

    /**
     * Moves or creates the single via marker, centred on the point and drawn with the self-driving
     * start drawable. It does no null or zero check before use.
     */
    public void showViaMarker(final LatLng startPoi, int zIndex) {
        if (viaMarker != null) {
            viaMarker.setPosition(startPoi);
            viaMarker.setZIndex(zIndex);
            viaMarker.setRotation(0);
        } else {
            viaMarker = addMarker(R.drawable.nav_selfdriving_start_marker_icon, startPoi, 0, 0.5f, 0.5f, zIndex);
        }
    }

    /**
     * The descriptor overload of addMarker returns null for a null icon or point; the field then
     * stays null and the next call tries again.
     */
    public void showSelfDrivingStartMarker(BitmapDescriptor markerOptions, final LatLng startPoi, int zIndex) {
        if (selfDrivingStartMarker != null) {
            selfDrivingStartMarker.setPosition(startPoi);
            selfDrivingStartMarker.setZIndex(zIndex);
            selfDrivingStartMarker.setRotation(0);
        } else {
            selfDrivingStartMarker = addMarker(markerOptions, startPoi, 0, 0.5f, 0.5f, zIndex, false);
        }
    }

    /**
     * Same reuse rules as the self-driving start marker, with its own field.
     */
    public void showSelfDrivingEndMarker(BitmapDescriptor markerOptions, final LatLng startPoi, int zIndex) {
        if (selfDrivingEndMarker != null) {
            selfDrivingEndMarker.setPosition(startPoi);
            selfDrivingEndMarker.setZIndex(zIndex);
            selfDrivingEndMarker.setRotation(0);
        } else {
            selfDrivingEndMarker = addMarker(markerOptions, startPoi, 0, 0.5f, 0.5f, zIndex, false);
        }
    }

    public Marker getViaMarker() {
        return viaMarker;
    }

    /**
     * Uses the bundled end drawable.
     */
    public void showEndMarker(final LatLng latLng, int zIndex) {
        showEndMarker(latLng, zIndex, R.drawable.nav_end_marker_icon);
    }

    /**
     * Same validation and reuse rules as showStartMarker; endRouteIcon only applies when the
     * marker is first created.
     */
    public void showEndMarker(final LatLng latLng, int zIndex, int endRouteIcon) {
        if (latLng == null) {
            NavLogger.error(TAG, "showEndMarker,fail,cause null");
            return;
        }
        if (Double.compare(latLng.latitude, 0.0) == 0 || Double.compare(latLng.longitude, 0.0) == 0) {
            NavLogger.error(TAG, "showEndMarker,fail,cause 0:" + latLng);
        } else {
            if (endMarker != null) {
                endMarker.setPosition(latLng);
                endMarker.setZIndex(zIndex);
                endMarker.setRotation(0);
            } else {
                endMarker = addMarker(endRouteIcon, latLng, 0, 0.5f, 1.0f, zIndex);
            }
        }
    }

    /**
     * Skips the null and zero checks and shares endMarker with showEndMarker, so whichever call
     * creates the marker fixes its icon.
     */
    public void showEndMarkerDefault(LatLng endLatLng, int zIndex) {
        if (endMarker != null) {
            endMarker.setPosition(endLatLng);
            endMarker.setZIndex(zIndex);
            endMarker.setRotation(0);
        } else {
            endMarker = addMarker(R.drawable.nav_end_marker_icon, endLatLng, 0, 0.5f, 1.0f, zIndex);
        }
    }

    /**
     * Layer 14 is reapplied on every move, so the route end ignores caller layering.
     */
    public void showRouteEndMarker(LatLng endLatLng) {
        if (routeEndMarker != null) {
            routeEndMarker.setPosition(endLatLng);
            routeEndMarker.setZIndex(14);
            routeEndMarker.setRotation(0);
        } else {
            routeEndMarker = addMarker(R.drawable.nav_route_end_marker, endLatLng, 0, 0.5f, 0.5f, 14);
        }
    }

    public Marker showTollStation(LatLng latLng, int zIndex) {
        return showTollStation(latLng, zIndex, R.drawable.self_toll_station);
    }

    /**
     * Anchored at the bottom-left corner (0.0, 1.0). The marker is returned so callers can add
     * listeners, and iconRes only applies on creation.
     */
    public Marker showTollStation(LatLng latLng, int zIndex, int iconRes) {
        if (tollStationMarker != null) {
            tollStationMarker.setPosition(latLng);
            tollStationMarker.setZIndex(zIndex);
            tollStationMarker.setRotation(0);
        } else {
            tollStationMarker = addMarker(iconRes, latLng, 0, 0.0f, 1.0f, zIndex);
        }
        return tollStationMarker;
    }

    /**
     * Stores position and bearing as the car's last target, so the next updateCarLocation animates
     * from this point.
     */
    public void showCarMarker(final LatLng carPoi, float rotation, int zIndex) {
        if (carMarker != null) {
            carPosition = carPoi;
            carBearing = rotation;
            carMarker.setPosition(carPoi);
            carMarker.setZIndex(zIndex);
            carMarker.setRotation(rotation);
        } else {
            carPosition = carPoi;
            carBearing = rotation;
            // Default car drawable, used only when no iconOptions were given.
            BitmapDescriptor options = BitmapDescriptorFactory.fromResource(R.drawable.nav_car_marker_icon);
            if (carIconOptions != null) {
                options = carIconOptions;
            }
            carMarker = addMarker(options, carPoi, rotation, 0.5f, 0.5f, zIndex, false);
        }
    }

    /**
     * Does nothing until a start marker exists. Passing a null listener also makes the marker
     * unclickable.
     */
    public void setStartMarkerBitmap(Bitmap bitmap, DidiMap.OnMarkerClickListener listener) {
        if (startMarker != null && bitmap != null) {
            startMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            startMarker.setOnClickListener(listener);
            startMarker.setClickable(listener != null);
        }
    }

    /**
     * Adds a new marker on every call; the field keeps only the newest, and removeTrafficMarker
     * removes only that one.
     */
    public Marker showTrafficMarker(LatLng latLng, int traType) {
        trafficMarker = addMarker(getTrafficIcon(traType), latLng, 0, 0.5f, 1.0f, DEFAULT_Z_INDEX);
        return trafficMarker;
    }

    public void removeTrafficMarker() {
        detachAndRemove(trafficMarker);
        trafficMarker = null;
    }


    public void removeTollStation() {
        detachAndRemove(tollStationMarker);
        tollStationMarker = null;
    }

    /**
     * The move animation is cancelled before the car marker is removed, so no later frame writes
     * to it. The fields are nulled only after all removals.
     */
    public void clearAllMarkers() {
        detachAndRemove(startMarker);
        detachAndRemove(endMarker);
        detachAndRemove(liveViewMarker);
        detachAndRemove(routeEndMarker);
        detachAndRemove(viaMarker);
        detachAndRemove(selfDrivingStartMarker);
        detachAndRemove(selfDrivingEndMarker);
        cancelMoveAnimation();
        detachAndRemove(carMarker);
        detachAndRemove(trafficMarker);
        detachAndRemove(tollStationMarker);

        clearRouteMarkers();
        clearPassMarkers();

        tollStationMarker = null;
        liveViewMarker = null;
        // Invalidates any live-view image load still pending.
        liveViewGeneration++;
        routeEndMarker = null;
        selfDrivingStartMarker = null;
        selfDrivingEndMarker = null;
        viaMarker = null;
        trafficMarker = null;
        carMarker = null;
        endMarker = null;
        startMarker = null;
    }

    /**
     * Removes the given marker from the map only; any field or list that holds it keeps the
     * reference.
     */
    public void removeMarker(Marker marker) {
        detachAndRemove(marker);
    }

    /**
     * Returns null without touching the map when the icon or point is null. The icon is scaled by
     * scaleBitmap. Only displayOrder is set here, not zIndex, so callers that rely on zIndex set
     * it afterwards, as showPassMarkers does.
     */
    public Marker addMarker(BitmapDescriptor drawable, final LatLng latLng, float rotate, float anchorX, float anchorY, int zIndex, boolean clickable) {
        if (drawable == null || latLng == null) {
            return null;
        }

        Bitmap originBitmap = drawable.getBitmap(context);
        Bitmap scaledBitmap = scaleBitmap(originBitmap);

        MarkerOptions options = new MarkerOptions(latLng)
                .anchor(anchorX, anchorY)
                .icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
                .rotation(rotate)
                .draggable(false)
                .displayOrder(zIndex);

        final Marker marker = map.addMarker(options);
        marker.setClickable(clickable);

        return marker;
    }

    /**
     * Builds from a resource with a scaled icon, uses zIndex without displayOrder and leaves
     * clickability unset.
     */
    public Marker addMarkerWithAnchor(int resId, final LatLng latLng, float rotate, float anchorX, float anchorY, PointF pointF, int zIndex) {
        Bitmap originBitmap = BitmapDescriptorFactory.fromResource(resId).getBitmap(context);
        Bitmap scaledBitmap = scaleBitmap(originBitmap);

        MarkerOptions options = new MarkerOptions(latLng)
                .anchor(anchorX, anchorY)
                .icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
                .rotation(rotate)
                .draggable(false)
                .anchor(pointF)
                .zIndex(zIndex);

        return map.addMarker(options);
    }

    /**
     * Sets zIndex and displayOrder to the same value and always makes the marker unclickable.
     * Callers such as setStartMarkerBitmap enable clicks afterwards.
     */
    public Marker addMarker(int drawable, final LatLng latLng, float rotate, float anchorX, float anchorY, int zIndex) {
        Bitmap originBitmap = BitmapDescriptorFactory.fromResource(drawable).getBitmap(context);
        Bitmap scaledBitmap = scaleBitmap(originBitmap);

        MarkerOptions options = new MarkerOptions(latLng)
                .anchor(anchorX, anchorY)
                .icon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
                .rotation(rotate)
                .draggable(false)
                .zIndex(zIndex)
                .displayOrder(zIndex);

        final Marker marker = map.addMarker(options);
        marker.setClickable(false);

        return marker;
    }

    /**
     * Icons are treated as drawn for density 3, and the scale is current density divided by 3. For
     * example, at density 2.0 the scale is about 0.667, so a 96 by 96 bitmap is scaled to 64 by
     * 64.
     */
    public Bitmap scaleBitmap(Bitmap originBitmap) {
        final float baseDensity = 3f;//以xxhdpi为基准大小，计算出图片的缩放比例
        final float curDensity = context.getResources().getDisplayMetrics().density;
        final float scaleValue = curDensity / baseDensity;
        // Exact match, such as density 3.0, returns the same bitmap object unscaled.
        if (scaleValue == 1f) {
            return originBitmap;
        }

        final float scaleX = originBitmap.getWidth() * scaleValue;
        final float scaleY = originBitmap.getHeight() * scaleValue;
        Bitmap scaledMapBitmap = ImageUtils.scale(originBitmap, scaleX, scaleY,
                ImageView.ScaleType.CENTER_CROP, true);

        return scaledMapBitmap;
    }

    /**
     * Uses layer 65 when the caller gives none.
     */
    public void updateCarLocation(DIDILocation location) {
        final int zIndex = 65;
        updateCarLocation(location, zIndex);
    }

    public void updateCarLocation(DIDILocation location, int zIndex) {
        // A null location or a coordinate pair that NavUtils rejects is dropped without any
        // change.
        if (location == null || !NavUtils.isValidLatLng(new LatLng(location.getLatitude(), location.getLongitude()))) {
            return;
        }

        // Only an existing car marker is animated; the first fix creates the marker in place.
        if (carMarker != null) {
            cancelMoveAnimation();
            // A fresh set per update, because the previous one was cancelled just above.
            moveAnimator = new AnimatorSet();

            final LatLng newCarPoi = new LatLng(location.getLatitude(), location.getLongitude());
            final float newCarBearing = location.getBearing();

            // Starts from the previous target, not from the marker's current on-screen position.
            ValueAnimator carLocAnim = ValueAnimator.ofObject(new LatLngEvaluator(), carPosition, newCarPoi);
            // Bearing is interpolated along the shorter way round, so crossing north turns only a
            // few degrees.
            float startBearing = carBearing;
            // Example: stored 350, new 10. The first test gives -340 and fails; the second gives
            // 340 > 180, so the start becomes -10 and the marker turns 20 degrees instead of 340.
            if (newCarBearing - startBearing > 180f) {
                startBearing += 360f;
            } else if (startBearing - newCarBearing > 180f) {
                startBearing -= 360f;
            }
            ValueAnimator carRotationAnim = ValueAnimator.ofObject(MapAnimation.Evaluators.FLOAT_EVALUATOR, startBearing, newCarBearing);

            // Position and rotation share the 200 ms duration and linear timing, so they finish
            // together.
            moveAnimator.setDuration(200);
            moveAnimator.setInterpolator(new LinearInterpolator());
            carLocAnim.addUpdateListener(positionUpdateListener);
            carRotationAnim.addUpdateListener(rotationUpdateListener);
            moveAnimator.play(carLocAnim).with(carRotationAnim);
            moveAnimator.start();
            // Targets are stored at once rather than when the animation ends, so an update
            // arriving mid-animation starts from this target.
            carPosition = newCarPoi;
            carBearing = newCarBearing;
            carMarker.setZIndex(zIndex);
        } else {
            // First fix: store it and draw the car with no animation.
            carPosition = new LatLng(location.getLatitude(), location.getLongitude());
            carBearing = location.getBearing();
            showCarMarker(carPosition, carBearing, zIndex);
        }
    }

    /**
     * Nulls the field after cancelling, so repeated calls and clearAllMarkers are harmless.
     */
    private void cancelMoveAnimation() {
        if (moveAnimator != null) {
            moveAnimator.cancel();
            moveAnimator = null;
        }
    }

    /**
     * Interpolates latitude and longitude separately with the same fraction through
     * NativeSpeedUp.doubleEvaluateNative, producing the LatLng values that positionUpdateListener
     * applies.
     */
    private class LatLngEvaluator implements TypeEvaluator {
        // 经纬度估值器
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (LatLng) startValue, (LatLng) endValue);
        }

        public LatLng interpolate(float fraction, LatLng startValue, LatLng endValue) {
            double longitude = NativeSpeedUp.doubleEvaluateNative(startValue.longitude, endValue.longitude, fraction);
            double latitude = NativeSpeedUp.doubleEvaluateNative(startValue.latitude, endValue.latitude, fraction);
            return new LatLng(latitude, longitude);
        }
    }

    public Marker getEndMarker() {
        return endMarker;
    }

    /**
     * Returns the same field as getEndMarker.
     */
    public Marker getEndMarkerAlt() {
        return endMarker;
    }

    public Marker getStartMarker() {
        return startMarker;
    }

    public Marker getCarMarker() {
        return carMarker;
    }

    /**
     * Clears first even for a null or empty list, so such a call removes all pass markers. Icons
     * are anchored at top centre (0.5, 0). Layers fall by one per index, for example 20, 19 and 18
     * for three entries, and skipped entries still use up their index.
     */
    public void showPassMarkers(List<MarkerData> markerDatas, int zIndex) {
        clearPassMarkers();
        Marker marker;
        if (markerDatas != null && markerDatas.size() > 0) {
            MarkerData markerData;
            for (int i = 0; i < markerDatas.size(); i++) {
                markerData = markerDatas.get(i);
                if (markerData == null
                        || markerData.markerOptions == null
                        || markerData.position == null) {
                    continue;
                }
                marker = addMarker(markerData.markerOptions, markerData.position, 0, 0.5f, 0, zIndex - i, false);
                if (marker != null) {
                    // Needed because the descriptor overload of addMarker sets only display order.
                    marker.setZIndex(zIndex - i);
                    passMarkers.add(marker);
                }
            }
        }
    }

    /**
     * Returns the live list, which later calls empty and refill.
     */
    public List<Marker> getPassMarkers() {
        return passMarkers;
    }

    /**
     * A null or empty list leaves the current route markers in place. markerResIds needs an entry
     * for every position index, where 1 picks the end icon and any other value the start icon.
     * Layers count down from zIndex, so the first point is on top.
     */
    public void showRouteMarkers(List<LatLng> markerPoss, int zIndex, int[] markerResIds) {
        if (markerPoss != null && markerPoss.size() > 0) {
            clearRouteMarkers();

            LatLng markerLatlng;
            Marker marker;
            for (int i = 0; i < markerPoss.size(); i++) {
                markerLatlng = markerPoss.get(i);
                if (markerLatlng != null) {
                    marker = addMarker(getStartIconRes(markerResIds[i]), markerLatlng, 0, 0.5f, 1.0f, zIndex - i);
                    if (marker != null) {
                        routeMarkers.add(marker);
                    }
                }
            }
        }
    }

    /**
     * Clears first, even for an empty list, and returns the live routeMarkers list. A positive
     * iconRes wins; otherwise pointType picks the icon. Layer is routeNode.index minus the list
     * position, for example index 30 at position 2 gives 28.
     */
    public List<Marker> showNodeMarkers(List<RouteNode> markerPoss) {
        clearRouteMarkers();
        if (markerPoss != null && markerPoss.size() > 0) {
            RouteNode routeNode;
            Marker marker;
            for (int i = 0; i < markerPoss.size(); i++) {
                routeNode = markerPoss.get(i);
                if (routeNode != null) {
                    marker = addMarker(routeNode.iconRes > 0 ? routeNode.iconRes : getPassPointIconRes(routeNode.pointType), routeNode.position, 0, 0.5f, 1.0f, routeNode.index - i);
                    if (marker != null) {
                        routeMarkers.add(marker);
                    }
                }
            }
        }
        return routeMarkers;
    }

    /**
     * @param markerPoss 所有marker点的数据
     * @param anchorX    横向anchor，与画图maker的anchor一致
     * @param anchorY    纵向anchor，与画图maker的anchor一致
     */
    public List<Marker> showNodeMarkers(List<RouteNode> markerPoss, float anchorX, float anchorY) {
        // Same as the other showNodeMarkers but with the caller's anchor instead of bottom centre.
        clearRouteMarkers();
        if (markerPoss != null && markerPoss.size() > 0) {
            RouteNode routeNode;
            Marker marker;
            for (int i = 0; i < markerPoss.size(); i++) {
                routeNode = markerPoss.get(i);
                if (routeNode != null) {
                    marker = addMarker(routeNode.iconRes > 0 ? routeNode.iconRes : getPassPointIconRes(routeNode.pointType), routeNode.position, 0, anchorX, anchorY, routeNode.index - i);
                    if (marker != null) {
                        routeMarkers.add(marker);
                    }
                }
            }
        }
        return routeMarkers;
    }

    /**
     * wayPointType is passed straight through as the drawable resource id. A null or empty list
     * keeps the existing route markers.
     */
    public void showWayPoints(List<RouteNode> markerPoss, int wayPointType) {
        if (markerPoss != null && markerPoss.size() > 0) {

            clearRouteMarkers();

            RouteNode routeNode;
            Marker marker;
            for (int i = 0; i < markerPoss.size(); i++) {
                routeNode = markerPoss.get(i);
                if (routeNode != null) {
                    marker = addMarker(wayPointType, routeNode.position, 0, 0.5f, 0.5f, routeNode.index - i);
                    if (marker != null) {
                        routeMarkers.add(marker);
                    }
                }
            }
        }
    }

    /**
     * Returns null when no route markers exist.
     */
    public Marker getFirstRouteMarker() {
        if (routeMarkers != null && routeMarkers.size() > 0) {
            return routeMarkers.get(0);
        }
        return null;
    }

    /**
     * Removes each marker from the map before emptying the list, so no marker is left on the map
     * without a reference.
     */
    public void clearRouteMarkers() {
        if (routeMarkers != null && routeMarkers.size() > 0) {
            for (Marker marker : routeMarkers) {
                detachAndRemove(marker);
            }
            routeMarkers.clear();
        }
    }

    public void clearPassMarkers() {
        if (passMarkers != null && passMarkers.size() > 0) {
            for (Marker marker : passMarkers) {
                detachAndRemove(marker);
            }
            passMarkers.clear();
        }
    }

    /**
     * Returns the live list shared by the route, node and waypoint methods.
     */
    public List<Marker> getRouteMarkers() {
        return routeMarkers;
    }

    /**
     * 0是起点图标
     * 1是终点图标
     * 其它默认为起点图标
     */
    private int getStartIconRes(int index) {
        switch (index) {
            case 0:
                return R.drawable.nav_start_marker_icon;
            case 1:
                return R.drawable.nav_end_marker_icon;
            default:
                return R.drawable.nav_start_marker_icon;
        }
    }

    /**
     * 1是第一个途经点图标
     * 2是第二个途经点
     * 其它默认为第一个途经点图标
     */
    private int getPassPointIconRes(int pointType) {
        switch (pointType) {
            case 0x01:
                return R.drawable.nav_pass_point_one;
            case 0x02:
                return R.drawable.nav_pass_point_two;
            default:
                return R.drawable.nav_pass_point_one;
        }
    }

    public Marker getTollStation() {
        return tollStationMarker;
    }

    /**
     * Converts the raw code with toTrafficType first. The three risk types share one drawable, and
     * jam plus any unmatched type get the jam icon. For example, raw 305 maps to
     * TRAFFIC_TYPE_CONTROL and the control icon.
     */
    public static int getTrafficIcon(int traType) {
        switch (toTrafficType(traType)) {
            case TRAFFIC_TYPE_ACCIDENT:
                return R.drawable.traffic_report_accident;
            case TRAFFIC_TYPE_WORK:
                return R.drawable.traffic_report_work;
            case TRAFFIC_TYPE_CLOSE:
                return R.drawable.traffic_report_close;
            case TRAFFIC_TYPE_PONDING:
                return R.drawable.traffic_report_ponding;
            case TRAFFIC_TYPE_CONTROL:
                return R.drawable.traffic_report_control;
            case TRAFFIC_TYPE_RISK_OTHER:
                return R.drawable.traffic_report_risk_miry;
            case TRAFFIC_TYPE_RISK:
                return R.drawable.traffic_report_risk_miry;
            case TRAFFIC_TYPE_RISK_C:
                return R.drawable.traffic_report_risk_miry;
            case TRAFFIC_TYPE_SNOW:
                return R.drawable.traffic_report_snow;
            case TRAFFIC_TYPE_JAM:
            default:
                return R.drawable.traffic_report_jam;
        }
    }

    /**
     * Only work, control and snow have their own bar icons; every other type, including jam and
     * close, gets the accident icon.
     */
    public static int getTrafficBarIcon(int traType) {
        switch (toTrafficType(traType)) {
            case TRAFFIC_TYPE_WORK:
                return R.drawable.trafficbar_report_work;
            case TRAFFIC_TYPE_CONTROL:
                return R.drawable.trafficbar_report_control;
            case TRAFFIC_TYPE_SNOW:
                return R.drawable.trafficbar_report_snow;
            case TRAFFIC_TYPE_ACCIDENT:
            default:
                return R.drawable.trafficbar_report_accident;
        }
    }

    /**
     * success is true only after the live-view marker has been added; url is the url that was
     * requested.
     */
    public interface ResultCallback {
        void onResult(boolean success, String url);
    }

    /**
     * Normalised types returned by toTrafficType and used by the icon lookups.
     */
    public static final int TRAFFIC_TYPE_ACCIDENT = 1;
    public static final int TRAFFIC_TYPE_WORK = 2;
    public static final int TRAFFIC_TYPE_CLOSE = 3;
    public static final int TRAFFIC_TYPE_PONDING = 4;
    public static final int TRAFFIC_TYPE_JAM = 5;
    public static final int TRAFFIC_TYPE_CONTROL = 6;
    public static final int TRAFFIC_TYPE_RISK = 7;
    public static final int TRAFFIC_TYPE_RISK_C = 8;
    public static final int TRAFFIC_TYPE_RISK_OTHER = 9;
    public static final int TRAFFIC_TYPE_SNOW = 10;

    /**
     * Equal to the raw codes that toTrafficType maps to the risk and snow types: 1001 to
     * TRAFFIC_TYPE_RISK, 1002 to RISK_C, 1003 to RISK_OTHER and 1000 to SNOW.
     */
    public static final int CODE_RISK_D = 1001;
    public static final int CODE_RISK_A = 1002;
    public static final int CODE_RISK_B = 1003;
    public static final int CODE_SNOW = 1000;

    /*
     * 路况上报 traType->trafficType转换
     */
    public static int toTrafficType(int traType) {
        // Exact codes are tested before the 300 to 399 range, and anything unmatched falls through
        // to jam. For example, 104 is not listed and returns TRAFFIC_TYPE_JAM, while 399 returns
        // TRAFFIC_TYPE_CONTROL.
        if (traType == 100 || traType == 101 || traType == 102 || traType == 103) {
            //事故
            return TRAFFIC_TYPE_ACCIDENT;
        } else if (traType == 200 || traType == 201 || traType == 202) {
            //施工
            return TRAFFIC_TYPE_WORK;
        } else if (traType == 400 || traType == 401 || traType == 402 || traType == 403) {
            //封闭
            return TRAFFIC_TYPE_CLOSE;
        } else if (traType == 500 || traType == 501 || traType == 502) {
            //积水
            return TRAFFIC_TYPE_PONDING;
        } else if (traType == 1001) {
            //风险
            return TRAFFIC_TYPE_RISK;
        } else if (traType == 1002) {
            //风险
            return TRAFFIC_TYPE_RISK_C;
        } else if (traType == 1003) {
            //风险
            return TRAFFIC_TYPE_RISK_OTHER;
        } else if (traType == 1000) {
            //雪路
            return TRAFFIC_TYPE_SNOW;
        } else if (traType >= 300 && traType < 400) {
            //管制
            return TRAFFIC_TYPE_CONTROL;
        }
        //拥堵
        return TRAFFIC_TYPE_JAM;
    }

    /**
     * Input to showPassMarkers, which skips entries whose icon or position is null.
     */
    public static class MarkerData {
        public BitmapDescriptor markerOptions;
        public LatLng position;
    }
}
