/*
 * Checks that the contact read, contact write and account permissions are all granted.
 * ContactContentObserver.register uses it as its gate.
 */
package app.contacts.sync2;

import android.content.Context;
import app.device.DeviceInfo;

public final class ContactPermissions {
    public static final String[] PERMISSIONS;

    public static boolean hasPermissions(Context context, DeviceInfo deviceInfo) {
        String[] perms = PERMISSIONS;
        int length = perms.length;

        for (int i = 0; i < length; i++) {
            String perm = perms[i];
            // Any result other than 0, the granted value, returns false at the first denied
            // permission without checking the rest.
            if (deviceInfo.checkPermission(context, perm) != 0) {
                return false;
            }
        }

        return true;
    }

    static {
        String[] permissions = new String[3];
        String permission = "android.permission.READ_CONTACTS";
        permissions[0] = permission;
        permission = "android.permission.WRITE_CONTACTS";
        permissions[1] = permission;

        permission = "android.permission.GET_ACCOUNTS";
        permissions[2] = permission;

        PERMISSIONS = permissions;
   }
}
