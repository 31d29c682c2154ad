package com.bridato.syncdrive.android.ui.gui.activities;

/**
 * Marks the app's activities (every {@link RootActivity}) as hosts that carry their own
 * configuration-request handling. No caller reaches an activity through this type for a member, so
 * it declares none.
 */
public interface NetworkRequestHelper {
}
