package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

/** The permission service's status model; one for the process. */
public final class PermissionStatusModel implements PermissionService.PermissionStatus {

    private static final PermissionStatusModel INSTANCE = new PermissionStatusModel();

    private PermissionStatusModel() { }

    public static PermissionStatusModel getInstance() {
        return INSTANCE;
    }
}
