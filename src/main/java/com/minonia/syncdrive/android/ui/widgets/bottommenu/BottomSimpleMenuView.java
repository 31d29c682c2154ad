/*
 * A frame that hosts a BottomMenuView, owns its MenuBuilder and BottomMenuPresenter, and can slide
 * out of sight and back with translation animations. The constructor wires menu, presenter and
 * menu view together, reads styling from a TintTypedArray, may inflate a menu, and registers a
 * menu callback that forwards selections to an OnItemSelectedListener. Instance state stores the
 * presenters' state in a Bundle inside SavedState, which the presenter fills with the selected
 * item id. hide() slides by the navigation height in slideDirection, and show() returns the frame
 * to translation 0.
 */
package com.minonia.syncdrive.android.ui.widgets.bottommenu;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.TintTypedArray;
import androidx.compose.ui.tooling.e_2;
import androidx.core.view.ViewCompat;
import androidx.customview.view.AbsSavedState;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.minonia.pcloud.android.syncdrive.R;

@SuppressLint({"RestrictedApi", "MissingSuperCall"})
public class BottomSimpleMenuView extends FrameLayout {

    public static final int defaultIndex = 0;

    // State sets for createDefaultColorStateList; a negative entry in a state spec matches views
    // that lack that state.
    private static final int[] checkedState = new int[] { 16842912 };
    private static final int[] disabledState = new int[] { -16842910 };

    // Created and owned by this view; items come from inflateMenu or callers of getMenu.
    private final MenuBuilder menu;
    private final BottomMenuPresenter presenter;

    private SupportMenuInflater menuInflater;
    private final int menuHeight;
    // Changed by show() and hide() as soon as they start the animation, not when it ends.
    private boolean shown;
    private OnItemSelectedListener onItemSelectedListener;
    // -1 by default; the constructor sets 1 only when layout_alignParentBottom is true.
    private int slideDirection;

    public BottomSimpleMenuView(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    // Builds a list from a theme colour list and the theme's colorPrimary: disabledState gets that
    // list's colour for it, checkedState gets colorPrimary, any other state the list's default.
    // Specs match in order, so a disabled checked item gets the disabled colour. Returns null when
    // either attribute fails to resolve.
    final ColorStateList createDefaultColorStateList() {
        final TypedValue value = new TypedValue();
        if (!this.getContext().getTheme().resolveAttribute(16842808, value, true)) {
            return null;
        }
        final ColorStateList colorStateList = androidx.core.content.ContextCompat.getColorStateList(this.getContext(), value.resourceId);
        if (!this.getContext().getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
            return null;
        }
        final int a = value.data;
        final int defaultColor = colorStateList.getDefaultColor();
        return new ColorStateList(new int[][] { disabledState, checkedState, FrameLayout.EMPTY_STATE_SET }, new int[] { colorStateList.getColorForState(disabledState, defaultColor), a, defaultColor });
    }

    public final void hide() {
        // Moves by slideDirection * menuHeight: with a 56-pixel height, -1 slides the frame up 56
        // pixels and 1 slides it down 56 pixels.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", new float[] { slideDirection * menuHeight });
        animator.setDuration(250L);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
        shown = false;
    }

    public final void inflateMenu(int menuId) {
        // Suppression keeps the notifications from each inflated item away from the presenter, and
        // one updateMenuView(true) afterwards builds all item views at once.
        this.presenter.setUpdateSuppressed(true);
        if (menuInflater == null) {
            menuInflater = new SupportMenuInflater(this.getContext());
        }
        menuInflater.inflate(menuId, menu);
        this.presenter.setUpdateSuppressed(false);
        this.presenter.updateMenuView(true);
    }

    public final void show() {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", new float[] { 0f });
        animator.setDuration(250L);
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.start();
        shown = true;
    }

    @SuppressLint({"RestrictedApi", "PrivateResource"})
    public BottomSimpleMenuView(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.shown = true;
        this.slideDirection = -1;

        this.menu = new MenuBuilder(context);

        boolean textVisible = false;
        if (set != null) {
            textVisible = set.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "text_visible", false);
        }

        // text_visible is read from the app namespace and becomes the menu view's shifting flag;
        // it stays false when no attribute set is given.
        final BottomMenuView bottomMenuView = new BottomMenuView(context, null, 0, textVisible);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = 17;
        bottomMenuView.setLayoutParams(params);
        (this.presenter = new BottomMenuPresenter()).setMenuView(bottomMenuView);
        this.presenter.setDefaultId();
        bottomMenuView.setPresenter(this.presenter);
        this.menu.addMenuPresenter(this.presenter);
        this.presenter.initForMenu(this.getContext(), this.menu);
        final TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(context, set, e_2.a, defStyleAttr, R.style.Widget_Design_BottomNavigationView);
        // Missing tint or text colour falls back to createDefaultColorStateList, whose null result
        // leaves the icons untinted and the label colour unchanged.
        if (typedArray.hasValue(5)) {
            bottomMenuView.setItemIconTintList(typedArray.getColorStateList(5));
        }
        else {
            bottomMenuView.setItemIconTintList(this.createDefaultColorStateList());
        }
        if (typedArray.hasValue(9)) {
            bottomMenuView.setItemTextColor(typedArray.getColorStateList(9));
        }
        else {
            bottomMenuView.setItemTextColor(this.createDefaultColorStateList());
        }
        if (typedArray.hasValue(1)) {
            ViewCompat.setElevation(this, typedArray.getDimensionPixelSize(1, 0));
        }
        // getResourceId returns 0 when absent, which leaves items without a background.
        bottomMenuView.setItemBackgroundRes(typedArray.getResourceId(2, 0));
        if (typedArray.hasValue(11)) {
            // The menu is built here, before the menu view is added to this frame.
            this.inflateMenu(typedArray.getResourceId(11, 0));
        }
        typedArray.recycle();
        this.addView(bottomMenuView, params);
        this.menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public final boolean onMenuItemSelected(final MenuBuilder menuBuilder, final MenuItem menuItem) {
                // Returns true, meaning handled, only when a listener exists and returns false; so
                // when nothing else handles the item, a listener returning true lets
                // BottomMenuView.onItemClick check it, and returning false leaves the check
                // unchanged.
                return BottomSimpleMenuView.this.onItemSelectedListener != null && !BottomSimpleMenuView.this.onItemSelectedListener.onMenuItemSelected(menuItem);
            }

            @Override
            public final void onMenuModeChange(final MenuBuilder menuBuilder) {
            }
        });
        if (set != null) {
            if (set.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "layout_alignParentBottom", false)) {
                this.slideDirection = 1;
            }
        }
        // Read from resources; hide() uses it as the slide distance.
        this.menuHeight = this.getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_height);
    }

    public final Menu getMenu() {
        return this.menu;
    }

    public final boolean isMenuShown() {
        return shown;
    }

    @Override
    protected final void onRestoreInstanceState(final Parcelable parcelable) {
        // Any other parcelable goes straight to the superclass.
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        final SavedState savedState = (SavedState)parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Each presenter restores from the bundle; BottomMenuPresenter re-checks the saved item
        // id.
        this.menu.restorePresenterStates(savedState.menuState);
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        final Parcelable onSaveInstanceState = super.onSaveInstanceState();
        final SavedState savedState = new SavedState(onSaveInstanceState);
        savedState.menuState = new Bundle();
        this.menu.savePresenterStates(savedState.menuState);
        return (Parcelable)savedState;
    }

    public final void setOnItemSelectedListener(final OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        boolean onMenuItemSelected(final MenuItem item);
    }

    // Holds the frame's super state and the presenters' bundle; writeToParcel writes the bundle
    // after the super state, the order the parcel constructor reads them.
    static final class SavedState extends AbsSavedState {
        public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR;
        Bundle menuState;

        static {
            CREATOR = (Parcelable.ClassLoaderCreator<SavedState>)new Parcelable.ClassLoaderCreator() {
                @Override
                public final Object createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
                    return new SavedState(parcel, classLoader);
                }

                @Override
                public final Object createFromParcel(final Parcel parcel) {
                    // Without a loader, null is passed on to readBundle.
                    return new SavedState(parcel, null);
                }

                @Override
                public final Object[] newArray(final int size) {
                    return new SavedState[size];
                }
            };
        }

        public SavedState(final Parcel parcel, final ClassLoader classLoader) {
            super(parcel, classLoader);
            this.menuState = parcel.readBundle(classLoader);
        }

        public SavedState(final Parcelable superState) {
            super(superState);
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeBundle(this.menuState);
        }
    }
}
