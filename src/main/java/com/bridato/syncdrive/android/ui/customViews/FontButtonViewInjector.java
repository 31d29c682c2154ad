package com.bridato.syncdrive.android.ui.customViews;

import spans.CustomTypefaceSpan;
import app.typeface.TypefaceResolver;

/**
 * Static setters that write the view's fields directly; each call replaces any earlier value.
 */
public final class FontButtonViewInjector implements l50.a_2<FontButtonView>
{
	public static void injectPresenter(final FontButtonView fontButtonView, final TypefaceResolver presenter) {
        fontButtonView.presenter = presenter;
    }
	
	public static void injectTracker(final FontButtonView fontButtonView, final CustomTypefaceSpan tracker) {
        fontButtonView.tracker = tracker;
    }
}
