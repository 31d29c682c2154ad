/*
 * Drives a toolbar made of a left container (an icon back button or a text left button), a right
 * button and a title, and restyles it from JSON sent by the web page. The constructor finds the
 * child views and records the layout's bar, button and title colours as defaults. setupToolbar
 * then attaches the toolbar to the activity, measures the title padding and wires the back button.
 * applyStyles first resets every view through showToolbar, then applies button visibility, text
 * and JavaScript, and finally animates the colours with animateColors. Button clicks go back to
 * the host, which is cast to the SDK activity.
 */
package com.elsadex.libs.spa;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.VectorEnabledTintResources;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.minonia.pcloud.android.syncdrive.R;

final class ToolbarManager {
    interface ToolbarHost {}

    static {
        int r = androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode();
        VectorEnabledTintResources.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Style for one button. A missing visible key leaves it false, so a button whose object is
     * present without that key gets hidden.
     */
    final class ButtonStyle {
        @Expose
        @SerializedName("text")
        private String text;

        @Expose
        @SerializedName("visible")
        private boolean visible;

        @Expose
        @SerializedName("javascript")
        String javascript;
    }

    /**
     * Shared by both click listeners, which read left.javascript or right.javascript at click
     * time.
     */
    final class ButtonsStyle {
        @Expose
        @SerializedName("left")
        ButtonStyle left;

        @Expose
        @SerializedName("right")
        ButtonStyle right;
    }

    private final class ToolbarStyles {
        @Expose
        @SerializedName("buttons")
        private ButtonsStyle buttons;

        @Expose
        @SerializedName("colors")
        private ColorStyles colors;
    }

    /**
     * Each colour is either null or DEFAULT for the captured default, or any string
     * Color.parseColor accepts, such as #RRGGBB; animationDuration is in seconds.
     */
    private final class ColorStyles {
        @Expose
        @SerializedName("barColor")
        private String barColor;

        @Expose
        @SerializedName("leftButtonColor")
        private String leftButtonColor;

        @Expose
        @SerializedName("rightButtonColor")
        private String rightButtonColor;

        @Expose
        @SerializedName("titleColor")
        private String titleColor;

        @Expose
        @SerializedName("animationDuration")
        private double animationDuration;
    }

    private Toolbar toolbar;
    private View    leftContainer;
    private AppCompatImageButton backButton;
    private AppCompatButton      leftButton;
    private AppCompatButton      rightButton;
    private TextView             titleView;

    /**
     * Defaults read from the layout in the constructor; they are used for DEFAULT colours and when
     * showToolbar animates back.
     */
    private int defaultBarColor;
    private int defaultButtonColor;
    private int defaultTitleColor;

    /**
     * Title left padding for the icon state and the text state; both stay 0 when setupToolbar
     * centres the title.
     */
    private int leftIconWidth  = 0;
    private int leftTextWidth = 0;

    ToolbarHost host;

    /**
     * Each animation starts from the view's current colour, so a restyle that comes mid-animation
     * continues from wherever the colours are. The bar background must be a ColorDrawable or the
     * cast throws.
     */
    private void animateColors(int barColor, int leftButtonColor, int rightButtonColor, int titleColor, long duration) {
        // Bar color
        int currentBarColor = ((ColorDrawable)this.toolbar.getBackground()).getColor();

        ValueAnimator barColorAnimation = ValueAnimator.ofObject(
                new ArgbEvaluator(), currentBarColor, barColor);

        barColorAnimation.setDuration(duration);

        barColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override

            public void onAnimationUpdate(ValueAnimator animator) {
                toolbar.setBackgroundColor((int)animator.getAnimatedValue());
            }
        });

        int currentLeftButtonColor = leftButton.getCurrentTextColor();

        ValueAnimator leftButtonColorAnimation = ValueAnimator.ofObject(
                new ArgbEvaluator(), currentLeftButtonColor, leftButtonColor);
        leftButtonColorAnimation.setDuration(duration);

        leftButtonColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override

            public void onAnimationUpdate(ValueAnimator animator) {
                int animatedValue = (int)animator.getAnimatedValue();

                // The back icon is tinted with the left text colour, so both left widgets change
                // colour together.
                leftButton.setTextColor(animatedValue);
                backButton.setColorFilter(animatedValue);
            }
        });

        int currentRightButtonColor = rightButton.getCurrentTextColor();

        ValueAnimator rightButtonColorAnimation = ValueAnimator.ofObject(
                new ArgbEvaluator(), currentRightButtonColor, rightButtonColor);

        rightButtonColorAnimation.setDuration(duration);

        rightButtonColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override

            public void onAnimationUpdate(ValueAnimator animator) {
                int animatedValue = (int)animator.getAnimatedValue();

                rightButton.setTextColor(animatedValue);
            }
        });

        int currentTitleColor = titleView.getCurrentTextColor();

        ValueAnimator titleColorAnimation = ValueAnimator.ofObject(
                new ArgbEvaluator(), currentTitleColor, titleColor);
        titleColorAnimation.setDuration(duration);
        titleColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                titleView.setTextColor((int)animator.getAnimatedValue());
            }
        });

        // Begin animations
        barColorAnimation.start();
        leftButtonColorAnimation.start();
        rightButtonColorAnimation.start();
        titleColorAnimation.start();
    }

    final void showToolbar(boolean showLeftContent, boolean animate, double duration) {

        // Resets the left side to the back icon and the right side to the X icon that opens the
        // pending dialog, clearing any text and listener set by applyStyles.
        if (showLeftContent) {
            leftContainer.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);

            // Reset left container to default state
            leftButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);

            // Reset right container to default state
            rightButton.setVisibility(View.GONE);
            // Text is cleared before the icon is set, so the button shows only the X drawable.
            rightButton.setText(null);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.x_icon, 0, 0, 0);
            rightButton.setOnClickListener(backClickListener);

            // Room for the back icon; this is 0 if setupToolbar centred the title.
            titleView.setPadding(leftIconWidth, 0, 0, 0);
        }

        if (animate) {
            int newBarColor      = defaultBarColor;
            int newButtonColor   = defaultButtonColor;
            int newTitleColor = defaultTitleColor;
            // Converts seconds to milliseconds, truncated: 0.25 gives 250 ms.
            int duration2     = (int)(duration * 1000);

            // Both buttons animate back to the same single default button colour.
            this.animateColors(newBarColor, newButtonColor, newButtonColor, newTitleColor, duration2);
        }
    }

    final CharSequence getTitle() {
        return titleView.getText();
    }

    final void hideLeftContainer() {
        leftContainer.setVisibility(View.GONE);
    }

    final void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }

    /**
     * True only when a style has made the text left button visible; after a reset the icon back
     * button shows instead.
     */
    final boolean isLeftButtonVisible() {
        return leftButton.getVisibility() == View.VISIBLE;
    }

    final void performLeftClick() {
        leftButton.performClick();
    }

    final void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    final void hideContainers() {
        leftContainer.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
    }

    final void showContainers() {
        leftContainer.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
    }

    final void showLeftContainer() {
        leftContainer.setVisibility(View.VISIBLE);
    }

    final void showRightButton() {
        rightButton.setVisibility(View.VISIBLE);
    }

    final void applyStyles(String stylesJson) {
        com.elsadex.libs.spa.ToolbarManager.ToolbarStyles s;

        try {
            // Plain Gson ignores @Expose, so the fields bind by their SerializedName. Malformed
            // JSON throws and leaves the toolbar untouched.
            s = new Gson().fromJson(stylesJson, com.elsadex.libs.spa.ToolbarManager.ToolbarStyles.class);
        } catch (Exception e) {
            Log.e("ToolbarManager", "Failed to parse toolbar styles", e);
            return;
        }

        // Gson returns null for empty input, so an empty string ends here as well.
        if (s == null) {
            Log.w("ToolbarManager", "Received invalid JSON for toolbar styles");
            return;
        }

        // The reset that follows means a button left out of this JSON reverts to its default
        // instead of keeping an earlier style.
        com.elsadex.libs.spa.ToolbarManager.ButtonsStyle styles = s.buttons;

        // Sets all components to their default state
            this.showToolbar(true, false, 0);

        // Customize left button and listener
        if (styles != null) {
            // Retrieve left button styles
            if (styles.left != null) {
                // A visible left button swaps the back icon for the text button and widens the
                // title padding. An invisible one hides the whole left container, back icon
                // included.
                if (styles.left.visible) {
                    backButton.setVisibility(View.GONE);
                    leftButton.setVisibility(View.VISIBLE);

                    leftButton.setText(styles.left.text);
                    leftButton.setOnClickListener(new LeftButtonClickListener(this, styles));

                    titleView.setPadding(leftTextWidth, 0, 0, 0);
                } else {
                    this.hideLeftContainer();
                }
            }

            // Retrieve right button styles
            if (styles.right != null) {
                if (styles.right.visible) {
                    // Clears the X icon left by the reset, so only the text shows.
                    rightButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
                    rightButton.setText(styles.right.text);
                    rightButton.setOnClickListener(new RightButtonClickListener(this, styles));
                } else {
                    this.hideRightButton();
                }
            }
        }

        ColorStyles c = s.colors;

        if (c != null) {
            int barColor;
            int leftButtonColor;
            int rightButtonColor;
            int titleColor;
            try {
                // Example: barColor #FF0000 with titleColor default gives a red bar and the
                // default title colour, and button colours that are absent fall back to the
                // default button colour.
                barColor         = isDefaultColor(c.barColor) ? this.defaultBarColor  : Color.parseColor(c.barColor);
                leftButtonColor  = isDefaultColor(c.leftButtonColor) ? this.defaultButtonColor : Color.parseColor(c.leftButtonColor);
                rightButtonColor = isDefaultColor(c.rightButtonColor) ? this.defaultButtonColor : Color.parseColor(c.rightButtonColor);
                titleColor       = isDefaultColor(c.titleColor) ? this.defaultTitleColor : Color.parseColor(c.titleColor);
            } catch (RuntimeException e) {
                Log.e("ToolbarManager", "Failed to parse toolbar colors", e);
                return;
            }

            // animationDuration is 0 when absent, so the colours switch at once; 0.5 gives a 500
            // ms animation.
            this.animateColors(barColor, leftButtonColor, rightButtonColor, titleColor, (int)(c.animationDuration * 1000));
        }
    }

    /**
     * Sets a custom title typeface at 12 sp; otherwise this matches the two-argument constructor.
     */
    ToolbarManager(Toolbar toolbar, ToolbarHost host, Typeface typeface) {
        this.toolbar   = toolbar;
        this.host      = host;

        leftContainer = toolbar.findViewById(R.id.fujifilm_sdk_toolbar_left_container);
        backButton    = toolbar.findViewById(R.id.fujifilm_sdk_toolbar_back_button);
        leftButton    = toolbar.findViewById(R.id.fujifilm_sdk_toolbar_left_button);
        rightButton   = toolbar.findViewById(R.id.fujifilm_sdk_toolbar_right_button);
        titleView     = toolbar.findViewById(R.id.fujifilm_sdk_toolbar_text_view);

        titleView.setTypeface(typeface);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);

        // The defaults are read here, before any style changes the views.
        ColorDrawable background = ((ColorDrawable)toolbar.getBackground());
        this.defaultBarColor   = background.getColor();
        this.defaultButtonColor = leftButton.getCurrentTextColor();
        this.defaultTitleColor = titleView.getCurrentTextColor();
    }

    ToolbarManager(Toolbar toolbar, final ToolbarHost host) {
        this.toolbar   = toolbar;
        this.host      = host;

        leftContainer = toolbar.findViewById(R.id.fujifilm_sdk_toolbar_left_container);
        backButton    = toolbar.findViewById(R.id.fujifilm_sdk_toolbar_back_button);
        leftButton    = toolbar.findViewById(R.id.fujifilm_sdk_toolbar_left_button);
        rightButton   = toolbar.findViewById(R.id.fujifilm_sdk_toolbar_right_button);
        titleView     = toolbar.findViewById(R.id.fujifilm_sdk_toolbar_text_view);

        // This variant uses bold sans-serif for the title and keeps the layout's text size.
        titleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);

        ColorDrawable background = ((ColorDrawable)toolbar.getBackground());
        this.defaultBarColor   = background.getColor();
        this.defaultButtonColor = leftButton.getCurrentTextColor();
        this.defaultTitleColor = titleView.getCurrentTextColor();
    }

    /**
     * Installs the toolbar as the activity's action bar, clears the title, sets the padding widths
     * used by showToolbar and applyStyles, wires the back button and resets all views.
     */
    final void setupToolbar(AppCompatActivity activity, boolean center) {
        activity.setSupportActionBar(this.toolbar);

        titleView.setText("");

        // A centred title gets no padding, and the width fields stay 0, so later padding calls
        // also set 0.
        if (center) {
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(0, 0, 0, 0);
        } else {
            // Get width of the left containers
            leftIconWidth = (int)activity.getResources().getDimension(R.dimen.toolbar_left_icon_width);
            leftTextWidth = (int)activity.getResources().getDimension(R.dimen.toolbar_left_text_width);
        }

        // The back icon routes to the host's onBackPressed, so the activity's own back handling
        // applies.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FujifilmSPASDKActivity) host).onBackPressed();
            }
        });

        // Increase the clickable area of the back button by 50 pixels, for convenience
        backButton.setPadding(backButton.getPaddingLeft(), backButton.getPaddingTop(),
                backButton.getPaddingRight() + 50, backButton.getPaddingBottom());

        // Posted so the hit rect is read after layout, once the button has real bounds. The area
        // grows by 100 px up, down and left and by 50 px right: a rect (10,0,60,56) becomes
        // (-90,-100,110,156). The parent holds a single TouchDelegate, so this replaces any
        // earlier one.
        final View parent = (View) backButton.getParent();
        parent.post(new Runnable() {
            public void run() {
                Rect r = new Rect();
                backButton.getHitRect(r);

                final int paddingHeight = 100;
                final int paddingWidth = 50;
                r.top -= paddingHeight;
                r.left -= paddingHeight;
                r.bottom += paddingHeight;
                r.right += paddingWidth;

                parent.setTouchDelegate(new TouchDelegate(r, backButton));
            }
        });

        // Initializes button styles
        showToolbar(true, false, 0);
    }

    /**
     * Listener for the X icon set by showToolbar; it asks the host to show its pending dialog.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((FujifilmSPASDKActivity)host).showPendingDialog();
        }
    };

    /**
     * Null or DEFAULT in any letter case, such as default, selects the captured default colour.
     */
    private boolean isDefaultColor(String color) {
        return color == null || color.equalsIgnoreCase("DEFAULT");
    }
}
