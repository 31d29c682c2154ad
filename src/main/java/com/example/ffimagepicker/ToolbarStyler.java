/*
 * Applies picker branding to a Toolbar inside an AppCompatActivity. It installs the toolbar as the
 * support action bar, makes the left button call onBackPressed and pads that button. It then sets
 * the title text, font and alignment, and can swap the shadow for a border. A null branding object
 * is replaced with getDefault, so every later read has values.
 */
package com.example.ffimagepicker;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.minonia.pcloud.android.syncdrive.R;

final class ToolbarStyler {

    public static void apply(final AppCompatActivity activity, Toolbar toolbar, FFImagePickerBrandingInfo brandingInfo, String title, boolean offsetForOverflowMenu) {
        if (brandingInfo == null) {
            brandingInfo = FFImagePickerBrandingInfo.getDefault();
        }
        // Must run before getSupportActionBar at the end, which then returns the action bar for
        // this toolbar.
        activity.setSupportActionBar(toolbar);
        Button button = (Button) toolbar.findViewById(R.id.fujifilm_sdk_toolbar_left_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                activity.onBackPressed();
            }
        });
        int dimension = (int) activity.getResources().getDimension(R.dimen.image_picker_button_height);
        int dimension2 = (int) activity.getResources().getDimension(R.dimen.toolbar_left_icon_width);
        // pad the back button by half of the smaller dimension
        int padding;
        // E.g. a button height of 48 px and an icon width of 32 px add 16 px to each side, on top
        // of the existing padding.
        if (dimension > dimension2) {
            padding = dimension2 / 2;
        } else {
            padding = dimension / 2;
        }

        button.setPadding(button.getPaddingLeft() + padding, button.getPaddingTop() + padding, button.getPaddingRight() + padding, button.getPaddingBottom() + padding);

        TextView textView = (TextView) toolbar.findViewById(R.id.fujifilm_sdk_toolbar_text_view);
        // An empty title keeps the toUpperCase call below from failing on null.
        if (title == null) {
            title = "";
        }
        if (brandingInfo.IS_DEFAULT) {
            textView.setText(title.toUpperCase());
        } else {
            textView.setText(title);
        }
        if (brandingInfo.getFontResourceId() != -1) {
            textView.setTypeface(ResourcesCompat.getFont(activity, brandingInfo.getFontResourceId()));
            textView.setTextSize(2, 12.0f);
        } else {
            textView.setTypeface(Typeface.SANS_SERIF, 1);
        }
        if (brandingInfo.isTitleCentered()) {
            textView.setGravity(17);
            // For a centered title, a left padding of the overflow icon width shifts the text when
            // requested; otherwise the padding is cleared.
            if (offsetForOverflowMenu) {
                textView.setPadding((int) activity.getResources().getDimension(R.dimen.overflow_menu_icon_width), 0, 0, 0);
            } else {
                textView.setPadding(0, 0, 0, 0);
            }
        }
        // The border view is looked up in the whole activity layout, not inside the toolbar.
        if (brandingInfo.replaceDropShadowWithLine) {
            toolbar.setElevation(0.0f);
            activity.findViewById(R.id.ffimagepicker_toolbar_border).setVisibility(View.VISIBLE);
        }
        ActionBar supportActionBar = activity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayOptions(11);
        }
    }
}
