package com.bridato.syncdrive.android.ui.nab.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A text link that opens its URL in the browser, started from the given activity.
 */
public final class LinkClickableSpan extends ClickableSpan {

    private final String url;
    private final Activity activity;

    public LinkClickableSpan(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
