package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

/** The permission service's request model; one for the process. */
public final class PermissionRequestModel implements PermissionService.PermissionRequest {

    private static final PermissionRequestModel INSTANCE = new PermissionRequestModel();

    private PermissionRequestModel() { }

    public static PermissionRequestModel getInstance() {
        return INSTANCE;
    }
}
