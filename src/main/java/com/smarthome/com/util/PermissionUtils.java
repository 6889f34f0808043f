/*
 * Builds a list of runtime permissions through a fluent request object, then asks the system only
 * for those not yet granted. Call request, then addPermission for each permission, then
 * requestPermissions.
 */
package com.smarthome.com.util;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static PermissionRequest request(Activity activity) {
        return new PermissionRequest(activity);
    }

    public static class PermissionRequest {

        private Activity activity;
        private List<String> permissions;

        public PermissionRequest(Activity activity) {
            this.activity = activity;
            permissions = new ArrayList<>();
        }

        public PermissionRequest addPermission(String permission) {
            // Duplicate permissions are ignored, so each is checked and requested at most once.
            if (!permissions.contains(permission)) {
                permissions.add(permission);
            }
            return this;
        }

        /**
         * Returns the permissions that were not granted and requests them together with request
         * code 1. The user's answer comes back later to the activity, not to this method; an empty
         * result means nothing was requested.
         */
        public List<String> requestPermissions() {
            List<String> requestPermissions = new ArrayList<>();
            int permission = -1;
            for (String per : permissions) {
                permission = ActivityCompat.checkSelfPermission(activity, per);
                // 未授予的权限才需要申请
                if (permission != 0) {
                    requestPermissions.add(per);
                }
            }
            if (requestPermissions.size() > 0) {
                ActivityCompat.requestPermissions(activity, requestPermissions.toArray(new String[requestPermissions.size()]), 1);
            }
            return requestPermissions;
        }
    }

}
