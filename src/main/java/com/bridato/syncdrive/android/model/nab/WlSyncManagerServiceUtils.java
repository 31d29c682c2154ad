package com.bridato.syncdrive.android.model.nab;

/**
 * The sync manager service utilities that the application module binds to
 * {@link SyncManagerServiceUtils}. No caller uses a member of this type yet, so it declares none.
 */
public class WlSyncManagerServiceUtils implements SyncManagerServiceUtils {
}
