/*
 * Replacement for com.mob.MobSDK (the start-up call of a share SDK no package registry serves).
 * A plain stand-in: a share service is not rebuilt, so there is nothing to start.
 */
package com.mob;

import android.content.Context;

public final class MobSDK {

    private MobSDK() {
    }

    public static void init(Context context) {
    }
}
