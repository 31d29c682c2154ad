/*
 * Empty callback; BaseActivity creates one for its tosUpdateListener field.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import app.singleton2.TermsOfServicesManager;

final class TosUpdateListener implements TermsOfServicesManager.TosUpdateCallback {
}
