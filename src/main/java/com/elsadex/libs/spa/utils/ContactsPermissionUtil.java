/*
 * Requests the READ_CONTACTS runtime permission for an activity, first showing an explanation
 * dialog when the platform reports that a rationale should be shown, typically after an earlier
 * denial. Both paths end in the same request with code 100, so the activity's permission result
 * callback sees one code either way.
 */
package com.elsadex.libs.spa.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import androidx.core.app.ActivityCompat;

import com.minonia.pcloud.android.syncdrive.R;

public final class ContactsPermissionUtil {
    public static void requestContactsPermission(Activity activity, Resources resources) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)) {
            final AlertDialog dialog = (new AlertDialog.Builder(activity)).create();
            dialog.setMessage(resources.getString(R.string.contacts_permissions_denied_body));
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, resources.getString(R.string.close_txt), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    dialog.dismiss();
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 100);
                }
            });
            // Not cancelable, so the only way out is the neutral button, which makes sure the
            // permission request still follows the explanation.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 100);
        }

    }
}
