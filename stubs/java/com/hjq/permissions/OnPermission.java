/*
 * Replacement for com.hjq.permissions.OnPermission (a runtime-permission library no package
 * registry serves). Written from its caller in this project (LauncherActivity).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * All requested permissions are granted.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * Some were denied; quick is true when the user chose not to be asked again.
     */
    void noPermission(List<String> denied, boolean quick);
}
