// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, jitpack only, not served
// here). No system permission dialog exists under the app's host, so a request grants every
// permission asked for at once: onGranted(all of them, true).
package com.hjq.permissions;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions() {
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions();
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public void request(OnPermissionCallback callback) {
        callback.onGranted(new ArrayList<>(permissions), true);
    }
}
