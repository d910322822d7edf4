/*
 * Implements PermissionService, registered through @ServiceProvider, by pairing an event-listener
 * registry with delegation to PermissionHelper. Listeners live in a concurrent map keyed by
 * integer event type, each holding a concurrent set, and both dispatchEvent and postEvent fan a
 * message out to every listener of one type. Requesting, checking and testing permissions and
 * opening settings are forwarded unchanged to PermissionHelper static methods. The model getters
 * return shared singletons, except getSdCardPermission, which builds a new object on every call.
 */
package com.didi.sdk.foundation.permission;

import android.content.Context;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.PermissionService;
import com.didi.sdk.business.api.Permissions;
import com.didi.sdk.foundation.permission.model.LocationPermission;
import com.didi.sdk.foundation.permission.model.PermissionGroupModel;
import com.didi.sdk.foundation.permission.model.PermissionRequestModel;
import com.didi.sdk.foundation.permission.model.PermissionResultModel;
import com.didi.sdk.foundation.permission.model.PermissionStatusModel;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@ServiceProvider(value = PermissionService.class)
public class PermissionManagerImpl implements PermissionService {
    /** 权限监听器，按事件类型分组 */
    private Map<Integer, Set<PermissionService.PermissionListener>> listeners = new ConcurrentHashMap<>();

    /**
     * Only stored by setBusinessApi and returned by getBusinessApi; it stays null until the setter
     * runs and is not read anywhere else in this class.
     */
    private BusinessApi businessApi;

    @Override
    public void setBusinessApi(BusinessApi businessApi) {
        this.businessApi = businessApi;
    }

    @Override
    public BusinessApi getBusinessApi() {
        return businessApi;
    }

    /**
     * 添加权限监听
     *
     * @param event    事件类型
     * @param listener 监听者
     */
    @Override
    public void addListener(int event, PermissionService.PermissionListener listener) {
        // The per-event set is created on first use and backed by a ConcurrentHashMap, so dispatch
        // can iterate while listeners are added or removed; adding the same listener twice keeps a
        // single entry.
        Set<PermissionService.PermissionListener> holder = listeners.get(event);
        if (holder == null) {
            holder = Collections.newSetFromMap(new ConcurrentHashMap<PermissionService.PermissionListener, Boolean>());
            listeners.put(event, holder);
        }
        holder.add(listener);
    }

    /**
     * 移除权限监听
     *
     * @param event    事件类型
     * @param listener 监听者
     */
    @Override
    public void removeListener(int event, PermissionService.PermissionListener listener) {
        // An unknown event type is ignored, and a set left empty by removal stays in the map, so
        // later adds reuse it.
        Set<PermissionService.PermissionListener> holder = listeners.get(event);
        if (holder == null) {
            return;
        }
        holder.remove(listener);
    }

    @Override
    public void dispatchEvent(int event, PermissionService.PermissionInfo message) {
        // Listeners run synchronously on the caller's thread, in no guaranteed order, and an
        // exception from one stops the rest from being called.
        Set<PermissionService.PermissionListener> holder = listeners.get(event);
        if (holder != null && !holder.isEmpty()) {
            for (PermissionService.PermissionListener listener : holder) {
                listener.onEventDispatched(message);
            }
        }
    }

    @Override
    public void postEvent(int event, PermissionService.PermissionInfo message) {
        // Same lookup and fan-out as dispatchEvent; the only difference is that listeners receive
        // onEventPosted instead of onEventDispatched.
        Set<PermissionService.PermissionListener> holder = listeners.get(event);
        if (holder != null && !holder.isEmpty()) {
            for (PermissionService.PermissionListener listener : holder) {
                listener.onEventPosted(message);
            }
        }
    }

    /**
     * 请求权限
     *
     * @param request 请求的权限
     * @param listener 获取权限的回调
     */
    @Override
    public int requestPermission(PermissionService.PermissionInfo request,
                                   PermissionService.PermissionListener listener) {
        // The returned int comes straight from PermissionHelper and is not interpreted here.
        return PermissionHelper.requestPermission(request, listener);
    }

    /** 检查权限 */
    @Override
    public void checkPermission(PermissionService.PermissionInfo request,
                                boolean isShowNotifyDialog, PermissionService.CheckListener checkerListener) {
        PermissionHelper.checkPermission(request, isShowNotifyDialog, checkerListener);
    }

    /** 判断权限 */
    @Override
    public boolean isPermissionGranted(PermissionService.PermissionInfo request, boolean isShowNotifyDialog) {
        return PermissionHelper.isPermissionGranted(request, isShowNotifyDialog);
    }

    @Override
    public void openSettings(Context context, String packageName) {
        PermissionHelper.openSettings(context, packageName);
    }

    @Override
    public PermissionService.PermissionStatus getPermissionStatus() {
        // Every caller gets the same instance, so state set through it is shared across the
        // process.
        return PermissionStatusModel.getInstance();
    }

    @Override
    public PermissionService.PermissionGroup getPermissionGroup() {
        return PermissionGroupModel.getInstance();
    }

    @Override
    public PermissionService.PermissionItem getPermissionItem() {
        // The generic permission item is always the location permission singleton.
        return LocationPermission.getInstance();
    }

    @Override
    public PermissionService.PermissionRequest getPermissionRequest() {
        return PermissionRequestModel.getInstance();
    }

    @Override
    public PermissionService.PermissionResult getPermissionResult() {
        return PermissionResultModel.getInstance();
    }

    @Override
    public PermissionService.SdCardPermission getSdCardPermission() {
        // A fresh object on each call, so nothing set on one result carries over to the next.
        return new PermissionService.SdCardPermission();
    }

    @Override
    public void requestPermission(Permissions.Permission permission, Permissions.Callback callback) {
        PermissionHelper.requestPermission(permission, callback);
    }
}
