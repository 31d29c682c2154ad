/*
 * Success callback that hands a result list of selected items to the fragment's collage helper,
 * along with analytics parameters built for one fixed title.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import android.app.Activity;

import java.util.List;

final class CollageCallback extends androidx.compose.animation.core.e_2 {

    final Activity activity;
    final String collageTitle;
    final AbstractDataFragment fragment;

    @Override
    public final void onSuccess(Object result) {
        // The result is cast unchecked to a raw List, so a result of any other type throws a
        // ClassCastException here.
        List photoDd = (List) result;
        fragment.collageUtilProvider.get().onItemsSelected(activity, photoDd, fragment.buildAnalyticsParams(false, collageTitle));
    }

    CollageCallback(AbstractDataFragment fragmentStories, Activity activity) {
        fragment = fragmentStories;
        this.activity = activity;
        collageTitle = "Photo Multi-Select Menu";
    }
}
