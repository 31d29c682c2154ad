/*
 * Renders one entry of the bottom menu: the constructor inflates the item layout and finds the
 * icon and label, and initialize() copies a MenuItemImpl's enabled flag, icon, title, id, content
 * description and tooltip onto them. The bound item stays in itemData, so onCreateDrawableState
 * can read its checked flag and setIconTintList can re-set its icon with a new tint. setIcon tints
 * a fresh mutable copy when the drawable has a constant state. The isShifting flag, fixed at
 * construction, decides whether initialize resets the label's pivot and scale with no icon top
 * margin, or applies the standard icon top margin.
 */
package com.minonia.syncdrive.android.ui.widgets.bottommenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.PointerIconCompat;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

/**
 * One bottom-menu entry with an icon and a single label. It is bound to a MenuItemImpl through
 * initialize(), and it shows the checked drawable state only when its item is checkable and checked.
 */
@SuppressLint("RestrictedApi")
public class BottomMenuItemView extends FrameLayout implements MenuView.ItemView {

    /**
     * Merged into the drawable state when the bound item is checkable and checked;
     * onCreateDrawableState reserves one extra slot for it.
     */
    private static final int[] checkedState = new int[] { android.R.attr.state_checked };

    private final TextView largeLabel;
    /**
     * Set once by the constructor; BottomMenuView passes its own textVisible flag here for every
     * item view it creates.
     */
    private final boolean isShifting;

    /**
     * Null until initialize() runs; onCreateDrawableState and setIconTintList check for that
     * before reading it.
     */
    private MenuItemImpl itemData;

    private ImageView iconView;
    /**
     * Applied by setIcon to every icon it sets; a null list removes any tint.
     */
    private ColorStateList iconTintList;

    public BottomMenuItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BottomMenuItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, false);
    }

    @SuppressLint("PrivateResource")
    public BottomMenuItemView(Context context, AttributeSet attributeSet, int defStyleAttr, boolean isShifting) {
        super(context, attributeSet, defStyleAttr, 0);
        this.isShifting = isShifting;
        final LayoutInflater from = LayoutInflater.from(context);
        final int design_bottom_navigation_item = R.layout.design_bottom_navigation_item;
        // Inflating with attachToRoot true adds the layout's children directly to this frame, so
        // the findViewById calls below can find the icon and label.
        from.inflate(design_bottom_navigation_item, this, true);
        this.setBackgroundResource(R.drawable.design_bottom_navigation_item_background);
        this.iconView = findViewById(R.id.navigation_bar_item_icon_view);
        this.largeLabel = findViewById(R.id.navigation_bar_item_large_label_view);
        this.largeLabel.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public MenuItemImpl getItemData() {
        return this.itemData;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public final void initialize(MenuItemImpl itemData, int menuType) {
        this.itemData = itemData;
        Objects.requireNonNull(itemData);
        // Refreshing right after itemData is stored lets onCreateDrawableState see the new item's
        // checked flag.
        this.refreshDrawableState();
        final boolean checked = itemData.isChecked();
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.iconView.getLayoutParams();
        // Icon gravity and top margin are set on every bind, since BottomMenuView reuses pooled
        // views for other items.
        layoutParams.gravity = 1;
        if (this.isShifting) {
            // The label is scaled back to 1 around its horizontal centre and baseline; getWidth()
            // is 0 before the first layout, which puts the pivot at the left edge.
            this.largeLabel.setPivotX(this.largeLabel.getWidth() / (float)2);
            this.largeLabel.setPivotY(this.largeLabel.getBaseline());
            this.largeLabel.setVisibility(View.VISIBLE);
            this.largeLabel.setScaleX(1.0f);
            this.largeLabel.setScaleY(1.0f);
            this.largeLabel.setSelected(checked);
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = this.getResources().getDimensionPixelSize(R.dimen.design_bottom_navigation_margin);
        }
        this.refreshDrawableState();
        // The override below also updates the icon, the label and the pointer icon.
        this.setEnabled(itemData.isEnabled());
        this.setIcon(itemData.getIcon());
        final CharSequence title = itemData.getTitle();
        this.largeLabel.setText(title);
        // The view id becomes the menu item id, so a view looked up by id maps to its item.
        this.setId(itemData.getItemId());
        this.setContentDescription(itemData.getContentDescription());
        TooltipCompat.setTooltipText(this, itemData.getTooltipText());
    }

    @Override
    public boolean prefersCondensedTitle() {
        return false;
    }

    /**
     * The icon is always shown.
     */
    @Override
    public boolean showsIcon() {
        return true;
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.largeLabel.setText(title);
    }

    /**
     * The checked drawable state depends on the item being checkable, so it is recomputed.
     */
    @Override
    public final void setCheckable(boolean checkable) {
        this.refreshDrawableState();
    }

    @Override
    public final void setChecked(boolean checked) {
        this.largeLabel.setSelected(checked);
        this.refreshDrawableState();
    }

    /**
     * Bottom-menu entries show no shortcut, so the shortcut is not displayed.
     */
    @Override
    public final void setShortcut(boolean showShortcut, char shortcutKey) {
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected final int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for checkedState without
        // growing the array.
        final int[] onCreateDrawableState = super.onCreateDrawableState(extraSpace + 1);
        if (itemData != null && itemData.isCheckable() && this.itemData.isChecked()) {
            View.mergeDrawableStates(onCreateDrawableState, BottomMenuItemView.checkedState);
        }
        return onCreateDrawableState;
    }

    @Override
    public final void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        this.iconView.setEnabled(enabled);
        this.largeLabel.setEnabled(enabled);
        // Enabled entries show the system hand pointer; passing null resets disabled ones to the
        // default pointer.
        if (enabled) {
            ViewCompat.setPointerIcon(this, PointerIconCompat.getSystemIcon(this.getContext(), PointerIconCompat.TYPE_HAND));
        } else {
            ViewCompat.setPointerIcon(this, null);
        }
    }

    public final void setIcon(Drawable drawable) {
        if (drawable != null) {
            // Tinting a new drawable from the constant state keeps mutate() and the tint off the
            // drawable the menu item holds; without a constant state the given drawable itself is
            // mutated and tinted.
            Drawable.ConstantState constantState = drawable.getConstantState();
            if (constantState != null) {
                drawable = constantState.newDrawable();
            }
            drawable = drawable.mutate();
            DrawableCompat.setTintList(drawable, this.iconTintList);
        }
        // A null drawable clears the image.
        this.iconView.setImageDrawable(drawable);
    }

    @SuppressLint("RestrictedApi")
    public final void setIconTintList(final ColorStateList list) {
        this.iconTintList = list;
        // The tint is only applied inside setIcon, so the current icon is set again. Before initialize()
        // runs, the list is only stored.
        if (itemData != null) {
            this.setIcon(itemData.getIcon());
        }
    }

    public final void setTextColor(ColorStateList textColor) {
        // A null list is ignored and the label keeps its previous colour;
        // createDefaultColorStateList in BottomSimpleMenuView can return null and is passed here.
        if (textColor != null) {
            largeLabel.setTextColor(textColor);
        }
    }
}
