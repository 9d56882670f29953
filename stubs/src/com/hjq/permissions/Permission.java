// Stand-in for XXPermissions (jitpack only, not served here): permission names.
package com.hjq.permissions;

public final class Permission {
    public static final String CAMERA = "android.permission.CAMERA";

    private Permission() {
    }
}
