package com.bridato.syncdrive.android.model.nab;

/**
 * The sync manager service utilities that the injection graph hands to
 * {@link apiconfig.SncConfigManager} (see {@link apiconfig.ServiceDependenciesFactory}); the
 * application module binds it to {@code WlSyncManagerServiceUtils}. No caller uses a member of
 * this type yet, so it declares none.
 */
public interface SyncManagerServiceUtils {
}
