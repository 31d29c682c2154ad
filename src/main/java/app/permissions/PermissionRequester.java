package app.permissions;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Asks the user for run-time permissions on behalf of an activity; the answer comes back to the
 * activity's onRequestPermissionsResult with the request code.
 */
public class PermissionRequester {

    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
