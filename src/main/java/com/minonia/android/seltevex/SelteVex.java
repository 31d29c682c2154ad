package com.minonia.android.seltevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.minonia.android.seltevex.ui.SelteVexActivity;
import com.minonia.android.util.Logger;

import app.producers.IntentFactory;

/**
 * Entry point of content clean-up: opens its screen, telling it where the user came from.
 */
public class SelteVex {

    /**
     * Where content clean-up was opened from; analytics report a notification (deep link) apart from the
     * tools menu.
     */
    public enum Source {
        TOOLS_MENU,
        NOTIFICATION
    }

    /** The intent extra that carries the {@link Source} name to the clean-up screen. */
    public static final String EXTRA_SOURCE = "seltevex_source";

    private static final String TAG = "SelteVex";

    private final IntentFactory intentFactory;
    private final Logger log;

    public SelteVex(final IntentFactory intentFactory, final Logger log) {
        this.intentFactory = intentFactory;
        this.log = log;
    }

    /**
     * The intent that opens the clean-up screen, opened from {@code source}.
     */
    public Intent createIntent(final Context context, final Source source) {
        final Intent intent = intentFactory.newIntent(context, SelteVexActivity.class);
        intent.putExtra(EXTRA_SOURCE, source.name());
        return intent;
    }

    /**
     * Opens the clean-up screen from the tools menu.
     */
    public void launch(final Activity activity) {
        log.d(TAG, "launch()");
        activity.startActivity(createIntent(activity, Source.TOOLS_MENU));
    }
}
