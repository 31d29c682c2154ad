/*
 * Has no members; an implementer gains only the type and has nothing to override.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

public interface ActivityListener {
}
