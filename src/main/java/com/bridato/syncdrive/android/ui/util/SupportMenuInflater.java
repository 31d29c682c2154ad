package com.bridato.syncdrive.android.ui.util;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * The menu inflater the activities hand out: it inflates through the activity's own inflater, so
 * menus get the activity's theme and AppCompat's menu attributes.
 */
public class SupportMenuInflater extends MenuInflater {

    private final MenuInflater activityInflater;

    public SupportMenuInflater(Context context, MenuInflater activityInflater) {
        super(context);
        this.activityInflater = activityInflater;
    }

    @Override
    public void inflate(int menuRes, Menu menu) {
        activityInflater.inflate(menuRes, menu);
    }
}
