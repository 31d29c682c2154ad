package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;

/**
 * Utilities for permissions. 
 */
public final class PermissionUtils {

    /**
     * Checks the permission givent throughout the AndroidManifest.xml
     * If not, a <code>SecurityException</code> is thrown.
     * 
     * @param context the context to use
     * @param permission the permission to check
     */
    public static void enforcePermission(Context context, String permission) {
        // When no IPC call is being served, this checks the app's own permission, so a local
        // caller passes if the manifest grants it.
        if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException(String.format(
                "Permission denial: writing to secure settings requires %1$s", permission));
        }
    }
    
    /**
     * Checks whether the caller holds the given permission and whether the
     * package of the given context is one of the packages of the calling uid.
     * 
     * @param context the context to use
     * @param permission the permission to check
     * @return true if OK, false otherwise.
     */
    public static boolean isCallingPackageGranted(Context context, String permission) {
        // before anything else check the permission is given to the package
        if (PackageManager.PERMISSION_DENIED == context.checkCallingOrSelfPermission(permission)) {
            return false;
        }
        // let's search for this package among the packages of the calling uid
        String packageName = context.getPackageName();
        // Outside a binder transaction this is the app's own uid.
        int callingUid = Binder.getCallingUid();
        String[] packageNames = context.getPackageManager().getPackagesForUid(callingUid);
        
        // A uid with no known packages is treated as not granted.
        if (null == packageNames || 0 == packageNames.length) {
            return false;
        }

        // check for the package names (there may be multiple)
        for (String pkg: packageNames) {
            if (packageName.equals(pkg)) {
                return true;
            }
        }
        return false;
    }

    
    public static String getCloudPermission(Context context) {
        return buildPermission(context, ".CLOUD_PERMISSION");
    }

    public static String getNotificationsPermission(Context context) {
        return buildPermission(context, ".sync.permission.RECEIVE_NOTIFICATIONS");
    }

    private static String buildPermission(Context context, String path) {
        // A null context yields null. For package "a.b" the cloud permission is
        // "a.b.CLOUD_PERMISSION".
        return ((context != null) ? (context.getPackageName() + path) : null);
    }
}
