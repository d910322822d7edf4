package com.didi.sdk.foundation.permission.model;

import com.didi.sdk.business.api.PermissionService;

/** The permission service's group model; one for the process. */
public final class PermissionGroupModel implements PermissionService.PermissionGroup {

    private static final PermissionGroupModel INSTANCE = new PermissionGroupModel();

    private PermissionGroupModel() { }

    public static PermissionGroupModel getInstance() {
        return INSTANCE;
    }
}
