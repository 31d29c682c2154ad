/*
 * Reports whether the process runs as the device's primary user by asking UserManager for the
 * serial number of the current user handle.
 */
package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import app.feature.NMarker;

import java.util.Objects;

public final class PrimaryUserChecker {

    private final Context context;
    private final NMarker deviceInfo;

    public PrimaryUserChecker(final Context context, final NMarker deviceInfo) {
        this.context = context;
        this.deviceInfo = deviceInfo;
    }

    public final boolean isPrimaryUser() {
        final UserManager	mUserManager;
        final UserHandle	myUserHandle;
        // The primary user has serial number 0
        final long			primaryUserID = 0L;

        Objects.requireNonNull(deviceInfo);
        myUserHandle = Process.myUserHandle();
        mUserManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        // Only an exact match with 0 returns true; any other serial number returns false.
        final long serialNumber = mUserManager.getSerialNumberForUser(myUserHandle);
        return primaryUserID == serialNumber;
    }
}
