/*
 * Sets a FontButtonView's typefaceLoader and fontConfig fields directly from outside the view, one
 * collaborator per static method, with no checks on the values passed.
 */
package com.bridato.syncdrive.android.ui.customViews;

import typeface.CustomTypefaceSpan;
import app.typeface.TypefaceResolver;

public final class FontButtonViewInjector {
	public static void injectPresenter(final FontButtonView fontButtonView, final TypefaceResolver presenter) {
        fontButtonView.typefaceLoader = presenter;
    }
	
	public static void injectTracker(final FontButtonView fontButtonView, final CustomTypefaceSpan tracker) {
        fontButtonView.fontConfig = tracker;
    }
}
