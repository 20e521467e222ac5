/*
 * Replacement for com.hjq.permissions.Permission (a runtime-permission library no package
 * registry serves). Only the permission group its caller in this project uses.
 */
package com.hjq.permissions;

import android.Manifest;

public final class Permission {

    private Permission() {
    }

    public static final class Group {

        private Group() {
        }

        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
