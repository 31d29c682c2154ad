/*
 * Empty implementation of TermsOfServicesManager.TosUpdateCallback; it declares no members of its
 * own.
 */
package com.bridato.syncdrive.android.ui.nab;

import app.singleton2.TermsOfServicesManager;

final class TosUpdateListener implements TermsOfServicesManager.TosUpdateCallback {
}
