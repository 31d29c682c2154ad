/*
 * Builds three permission requests, each from one PermissionGroups constant, a fixed request code,
 * and a title and message read from resources.
 */
package permission;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * Contains creation methods for {@link PermissionRequest}s
 */
public final class PermissionRequests {

    /**
     * Strings are looked up on every create call rather than cached.
     */
    Resources resources;

    public PermissionRequests(Resources resources) {
        this.resources = resources;
    }

    public PermissionRequest createContactsPermissionRequest() {
        // Codes 2, 7 and 4 are distinct across the three methods, and requestCode takes part in
        // equals, so requests from different methods never compare equal.
        PermissionRequest.PermissionRequestBuilder requestBuilder = new PermissionRequest.PermissionRequestBuilder(
                2);
        requestBuilder.addPermissions(PermissionGroups.CONTACTS_AND_ACCOUNTS);
        requestBuilder.setMessage(resources.getString(R.string.contact_permission_request_message));
        requestBuilder.setTitle(resources.getString(R.string.contact_permission_request_title));
        // Each call returns a new request; two calls give equal objects with equal hashes whenever
        // the resource strings match, since equality is by value.
        return requestBuilder.build();
    }

    public PermissionRequest createCallLogsPermissionRequest() {
        PermissionRequest.PermissionRequestBuilder requestBuilder = new PermissionRequest.PermissionRequestBuilder(
                7);
        requestBuilder.addPermissions(PermissionGroups.CALL_LOG);
        requestBuilder
                .setMessage(resources.getString(R.string.calllogs_permission_request_message));
        requestBuilder
                .setTitle(resources.getString(R.string.calllogs_permission_request_title));
        return requestBuilder.build();
    }

    public PermissionRequest createMessagePermissionRequest() {
        PermissionRequest.PermissionRequestBuilder requestBuilder = new PermissionRequest.PermissionRequestBuilder(
                4);
        requestBuilder.addPermissions(PermissionGroups.SMS);
        requestBuilder
                .setMessage(resources.getString(R.string.message_permission_request_message));
        requestBuilder
                .setTitle(resources.getString(R.string.message_permission_request_title));
        return requestBuilder.build();
    }
}
