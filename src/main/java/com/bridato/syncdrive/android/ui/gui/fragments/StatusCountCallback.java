/*
 * Success callback that stores an Integer result as the fragment's fragmentType and, when the
 * value changes, rebuilds the options menu on the UI thread.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import androidx.fragment.app.FragmentActivity;

final class StatusCountCallback extends androidx.compose.animation.core.e_2 {
    final FragmentActivity activity;
    final AbstractDataFragment fragment;

    @Override
    public final void onSuccess(Object result) {
        Integer count = (Integer) result;
        int last = fragment.fragmentType;
        if (count != null) {
            fragment.fragmentType = count.intValue();
        }

        // Comparing with the saved value avoids extra rebuilds: with fragmentType 2, a result of 2
        // or null posts nothing, while 5 posts the runnable.
        if (last != fragment.fragmentType) {
            activity.runOnUiThread(new ActivityInvalidateOptionsMenuRunnable(this));
        }
    }

    StatusCountCallback(AbstractDataFragment fragmentStories, FragmentActivity activity) {
        super();
        fragment = fragmentStories;
        this.activity = activity;
    }
}
