/*
 * Declares no methods, so implementing it imposes no obligations.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

public interface ActivityContract {
}
