/*
 * Abstract adapter base that holds the Android Context and Logger handed in by a subclass as
 * protected final fields, for the subclass's own use.
 */
package com.bridato.syncdrive.android.ui.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import com.minonia.android.util.Logger;

public abstract class ContextBaseAdapter extends BaseAdapter {
    protected final Context context;
    protected final Logger utils;

    protected ContextBaseAdapter(Context context, Logger logger) {
        this.context = context;
        this.utils = logger;
    }
}
