/*
 * Deletes five fixed snapshot preference files on whatever thread runs it; ProvisionHandler starts
 * it on a new thread. Each path comes from the owner's getPrefsFilePath, and names with no file on
 * disk are skipped.
 */
package com.torsavio.android.handler;

import java.io.File;

/**
 * Task that deletes the WSG snapshot preference files.
 */
final class ClearSnapshotsTask implements Runnable {
    final ProvisionHandler owner;

    ClearSnapshotsTask(ProvisionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.log.d("p", "clearWsgSnapshot");
        final String[] snapshotNames = {"WSG_RC_SNAPSHOT", "RC_CRC_SNAPSHOT", "RC_PHOTO_SNAPSHOT", "GROUPID_NAME_SNAPSHOT",
                "GRPNAME_GRPTYPE_SNAPSHOT"};
        for (String snapshotName : snapshotNames) {
            final File file = new File(owner.getPrefsFilePath(snapshotName));
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
