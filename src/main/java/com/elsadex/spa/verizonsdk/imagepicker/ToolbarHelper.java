package com.elsadex.spa.verizonsdk.imagepicker;

import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elsadex.libs.spa.FFBrandingInfo;

/**
 * Sets up the image picker toolbars in the branding colours.
 */
public final class ToolbarHelper {

    private ToolbarHelper() {
    }

    /**
     * Makes the toolbar the activity's action bar. Replacing the drop shadow with a line removes
     * the toolbar's elevation. A centred title is shown by a TextView in the middle of the toolbar
     * in place of the toolbar's own title.
     */
    public static void setUp(AppCompatActivity activity, Toolbar toolbar, FFBrandingInfo brandingInfo, String title,
            boolean showBack, boolean replaceDropShadowWithLine, boolean titleCentered) {
        toolbar.setBackgroundColor(brandingInfo.getPrimaryBackgroundColor());
        toolbar.setTitleTextColor(brandingInfo.getPrimaryTextColor());
        if (replaceDropShadowWithLine) {
            toolbar.setElevation(0);
        }
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showBack);
            actionBar.setDisplayShowTitleEnabled(!titleCentered);
            actionBar.setTitle(title);
        }
        if (titleCentered) {
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextColor(brandingInfo.getPrimaryTextColor());
            toolbar.addView(titleView, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }
}
