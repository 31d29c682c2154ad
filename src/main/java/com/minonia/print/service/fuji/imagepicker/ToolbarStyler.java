/*
 * Installs a toolbar as the activity's action bar and styles its custom title and left button. The
 * left button acts as back. The title uses the branding font at 12sp when one is given and bold
 * sans-serif otherwise. Optional flags center the title and flatten the toolbar.
 */
package com.minonia.print.service.fuji.imagepicker;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.elsadex.libs.spa.FFBrandingInfo;
import com.minonia.pcloud.android.syncdrive.R;

public final class ToolbarStyler {

  public static void setupToolbar(@NonNull AppCompatActivity activity,
      @NonNull Toolbar toolbar,
      @Nullable FFBrandingInfo brandingInfo,
      @Nullable String title,
      boolean shouldHideToolbarDropShadow,
      boolean shouldCenterTitle) {
    activity.setSupportActionBar(toolbar);

    Button leftButton =
        toolbar.findViewById(R.id.verizon_cloud_toolbar_left_button);

    leftButton.setOnClickListener(new BackButtonListener(activity));

    TextView toolbarTextView =
        toolbar.findViewById(R.id.verizon_cloud_toolbar_text_view);

    // A null title becomes empty, which clears any earlier text.
    if (title == null) {
      title = "";
    }
    toolbarTextView.setText(title);

    // A font resource id of -1 counts as no branding font.
    if (brandingInfo != null && brandingInfo.getFontResourceId() != -1) {
      Typeface typeface = ResourcesCompat
          .getFont(activity, brandingInfo.getFontResourceId());

      toolbarTextView.setTypeface(typeface);
      toolbarTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
    } else {
      toolbarTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    if (shouldCenterTitle) {
      toolbarTextView.setGravity(Gravity.CENTER);
      int toolbarItemWidth =
          (int) activity.getResources().getDimension(R.dimen.overflow_menu_icon_width);
      // The left padding equals the overflow icon width, so the centered text shifts right by that
      // amount.
      toolbarTextView.setPadding(toolbarItemWidth, 0, 0, 0);
    }

    // Shows the border view when the layout has one, and drops the toolbar's elevation.
    if (shouldHideToolbarDropShadow) {
      View toolbarBorder = activity.findViewById(R.id.verizon_cloud_toolbar_border);
      if (toolbarBorder != null) {
        toolbarBorder.setVisibility(View.VISIBLE);
      }
      toolbar.setElevation(0f);
    }

    ActionBar toolbarAB = activity.getSupportActionBar();
    if (toolbarAB != null) {
      // setDisplayOptions replaces every display flag with this mask rather than adding to them.
      toolbarAB.setDisplayOptions(11);
    }
  }
}
