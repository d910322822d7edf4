package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

/** The permission service's result model; one for the process. */
public final class PermissionResultModel implements PermissionService.PermissionResult {

    private static final PermissionResultModel INSTANCE = new PermissionResultModel();

    private PermissionResultModel() { }

    public static PermissionResultModel getInstance() {
        return INSTANCE;
    }
}
