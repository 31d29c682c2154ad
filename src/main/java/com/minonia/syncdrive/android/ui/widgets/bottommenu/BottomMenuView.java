/*
 * Lays out one BottomMenuItemView per item of a MenuBuilder in a single row and tracks which item
 * is selected. buildMenuItems releases the current views to a pool of five, then acquires or
 * creates one view per item, styles and binds it, and checks the item at the remembered position;
 * updateMenuItems rebinds the existing views unless the item count changed. Tint, text colour and
 * background are stored for later builds and pushed to the current views at once. setPresenter and
 * initialize must run before either build method. onMeasure shares the width among the children up
 * to a maximum item width, and onLayout places them in a row.
 */
package com.minonia.syncdrive.android.ui.widgets.bottommenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pools;
import androidx.core.view.ViewCompat;

import com.bridato.syncdrive.android.ui.printshop.MenuClickListener;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

@SuppressLint("RestrictedApi")
public class BottomMenuView extends ViewGroup implements MenuView
{

    /**
     * Handed to every item view this class creates as its shifting flag.
     */
    private final boolean textVisible;
    /**
     * Keeps up to five released item views so a rebuild reuses them instead of inflating new ones.
     */
    private final Pools.SynchronizedPool<BottomMenuItemView> itemPool;

    /**
     * Null before the first build or after an empty menu; otherwise its length is the menu size at
     * the last build, which updateMenuItems compares against.
     */
    private BottomMenuItemView[] menuItemViews;

    private final int maxItemWidth;
    /**
     * Holds the navigation height dimension in pixels; onMeasure uses it as the height of every
     * child and of this view.
     */
    private final int isShifting;
    /**
     * onLayout uses this as the top edge of every child, so items sit below a band of this height.
     */
    private final int elevation;

    /**
     * Per-child widths filled in by onMeasure; it has five slots.
     */
    private int[] childWidths;

    private final MenuClickListener itemClickListener;
    private ColorStateList itemIconTint;
    private ColorStateList itemTextColor;
    private int itemBackgroundRes;
    private int selectedItemId;
    /**
     * Clamped to the last item and checked again by buildMenuItems.
     */
    private int selectedItemPosition;

    private BottomMenuPresenter presenter;
    private MenuBuilder menu;

    public BottomMenuView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    @SuppressLint("PrivateResource")
    public BottomMenuView(Context context, AttributeSet attributeSet, final int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, false);
    }

    // Performs the clicked item's action and checks the item if the menu did not handle it.
    public static void onItemClick(final BottomMenuView bottomMenuView, final View view) {
        Objects.requireNonNull(bottomMenuView);
        // view must be a BottomMenuItemView already bound by initialize, or the cast fails or item
        // is null.
        final MenuItemImpl item = ((BottomMenuItemView) view).getItemData();
        // The presenter is passed so the menu knows which presenter started the action; checking
        // the item afterwards raises a menu change that reaches updateMenuItems through the
        // presenter.
        if (!bottomMenuView.menu.performItemAction(item, bottomMenuView.presenter, 0)) {
            item.setChecked(true);
        }
    }

    @SuppressLint({"RestrictedApi", "PrivateResource"})
    public BottomMenuView(Context context, AttributeSet attributeSet, int defStyleAttr, boolean isShifting) {
        super(context, attributeSet, defStyleAttr, 0);
        itemPool = new Pools.SynchronizedPool<>(5);
        selectedItemId = 0;
        selectedItemPosition = 0;
        final Resources resources = this.getResources();
        this.textVisible = isShifting;
        this.maxItemWidth = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_active_item_max_width);
        this.isShifting = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_height);
        this.elevation = resources.getDimensionPixelSize(R.dimen.design_bottom_navigation_elevation);
        this.itemClickListener = new MenuClickListener(this, 4);
        this.childWidths = new int[5];
    }

    @Override
    public final void initialize(final MenuBuilder menu) {
        this.menu = menu;
    }

    /**
     * The menu is laid out in place and opens no window, so there are no window animations.
     */
    @Override
    public final int getWindowAnimations() {
        return 0;
    }

    @SuppressLint("RestrictedApi")
    public final void buildMenuItems() {
        // Every child is removed and every previous view released before new ones are acquired, so
        // a rebuild with the same count reuses them.
        this.removeAllViews();
        if (menuItemViews != null) {
            for (final BottomMenuItemView bottomMenuItemView : menuItemViews) {
                this.itemPool.release(bottomMenuItemView);
            }
        }
        // An empty menu resets the selection to id 0 and position 0 and leaves no item views.
        if (this.menu.size() == 0) {
            this.selectedItemId = 0;
            this.selectedItemPosition = 0;
            this.menuItemViews = null;
            return;
        }
        this.menuItemViews = new BottomMenuItemView[this.menu.size()];
        for (int j = 0; j < this.menu.size(); ++j) {
            // setCheckable raises a menu change notification; suppression keeps it from calling
            // back into a rebuild while this loop runs.
            this.presenter.setUpdateSuppressed(true);
            menu.getItem(j).setCheckable(true);
            this.presenter.setUpdateSuppressed(false);
            BottomMenuItemView itemView = this.itemPool.acquire();
            if (itemView == null) {
                // A pooled view keeps the shifting flag it was created with, which is always this
                // view's textVisible.
                itemView = new BottomMenuItemView(this.getContext(), null, 0,  this.textVisible);
            }
            this.menuItemViews[j] = itemView;
            // Tint and text colour are set before initialize, so the setIcon call inside
            // initialize already uses this tint.
            itemView.setIconTintList(this.itemIconTint);
            itemView.setTextColor(this.itemTextColor);
            // A zero background resource clears the background.
            ViewCompat.setBackground(itemView, (itemBackgroundRes != 0) ? ContextCompat.getDrawable(itemView.getContext(), itemBackgroundRes) : null);
            itemView.initialize((MenuItemImpl) this.menu.getItem(j), 0);
            itemView.setOnClickListener((View.OnClickListener)itemClickListener);
            this.addView((View)itemView);
        }
        // Keeps the remembered position inside the new count, for example position 4 with 3 items
        // becomes 2, and that item is then checked.
        this.selectedItemPosition = Math.min(this.menu.size() - 1, this.selectedItemPosition);
        this.menu.getItem(this.selectedItemPosition).setChecked(true);
    }

    /**
     * After construction only restoreSelectedItem, updateMenuItems and the empty-menu case of
     * buildMenuItems change this id.
     */
    public final int getSelectedItemId() {
        return this.selectedItemId;
    }

    /**
     * Each existing view re-sets its current icon so the new tint shows at once.
     */
    public final void setItemIconTintList(final ColorStateList itemIconTint) {
        this.itemIconTint = itemIconTint;
        if (menuItemViews == null) {
            return;
        }
        for (int length = menuItemViews.length, i = 0; i < length; ++i) {
            menuItemViews[i].setIconTintList(itemIconTint);
        }
    }

    public final void setItemBackgroundRes(final int itemBackgroundRes) {
        this.itemBackgroundRes = itemBackgroundRes;
        if (menuItemViews == null) {
            return;
        }
        for (int length = menuItemViews.length, i = 0; i < length; ++i) {
            final BottomMenuItemView itemView = menuItemViews[i];
            Objects.requireNonNull(itemView);
            ViewCompat.setBackground(itemView, (itemBackgroundRes != 0) ? ContextCompat.getDrawable(itemView.getContext(), itemBackgroundRes) : null);
        }
    }

    public final void setItemTextColor(final ColorStateList itemTextColor) {
        this.itemTextColor = itemTextColor;
        if (menuItemViews == null) {
            return;
        }
        for (int length = menuItemViews.length, i = 0; i < length; ++i) {
            menuItemViews[i].setTextColor(itemTextColor);
        }
    }

    @SuppressLint("RestrictedApi")
    final void restoreSelectedItem(final int selectedItemId) {
        final int size = menu.size();
        for (int i = 0; i < size; ++i) {
            final MenuItem item = menu.getItem(i);
            if (selectedItemId == item.getItemId()) {
                this.selectedItemId = selectedItemId;
                this.selectedItemPosition = i;
                item.setChecked(true);
                break;
            }
        }
    }

    public final void setPresenter(final BottomMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressLint("RestrictedApi")
    public final void updateMenuItems() {
        final int size = this.menu.size();
        // A missing view array or a changed item count falls back to a full rebuild.
        if (this.menuItemViews == null || size != this.menuItemViews.length) {
            this.buildMenuItems();
            return;
        }
        // The last checked item in menu order wins; if none is checked the previous selection
        // stays.
        for (int i = 0; i < size; ++i) {
            final MenuItem item = menu.getItem(i);
            if (item.isChecked()) {
                this.selectedItemId = item.getItemId();
                this.selectedItemPosition = i;
            }
        }
        for (int j = 0; j < size; ++j) {
            // Suppression wraps each rebind, so any menu change notification raised while binding
            // is dropped instead of starting another update.
            presenter.setUpdateSuppressed(true);
            this.menuItemViews[j].initialize((MenuItemImpl) this.menu.getItem(j), 0);
            presenter.setUpdateSuppressed(false);
        }
    }

    @Override
    protected final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        final int childCount = this.getChildCount();
        // Children are placed one after another in their measured widths; children whose
        // visibility is 8 are skipped and take no space.
        final int width = right - left;
        final int height = bottom - top;
        int i = 0;
        int usedWidth = 0;
        while (i < childCount) {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != 8) {
                // In layout direction 1 each child's right edge is the width minus the space used
                // so far: with width 1000 and 200-pixel children the first spans 800–1000 and the
                // second 600–800.
                if (ViewCompat.getLayoutDirection((View)this) == 1) {
                    final int childRight = width - usedWidth;
                    child.layout(childRight - child.getMeasuredWidth(), this.elevation, childRight, height);
                } else {
                    child.layout(usedWidth, this.elevation, usedWidth + child.getMeasuredWidth(), height);
                }
                usedWidth += child.getMeasuredWidth();
            }
            ++i;
        }
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int size = View.MeasureSpec.getSize(widthMeasureSpec);
        final int childCount = this.getChildCount();
        // Every child gets the height held in isShifting.
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(this.isShifting, 1073741824);
        int itemCount;
        if (childCount == 0) {
            itemCount = 1;
        }
        else {
            itemCount = childCount;
        }
        // With width 1080, 3 children and a maximum item width of 400, min(360, 400) gives 360 and
        // extra is 0; with 2 children it gives 400, extra (1080 - 800) / 2 = 140, and each child
        // gets 540. With no children both divisors fall back to 1.
        final int min = Math.min(size / itemCount, this.maxItemWidth);
        int divisor;
        if (childCount != 0) {
            divisor = childCount;
        }
        else {
            divisor = 1;
        }
        final int extra = (size - min * childCount) / divisor;
        for (int i = 0; i < childCount; ++i) {
            this.childWidths[i] = min;
            if (extra > 0) {
                childWidths[i] += extra;
            }
        }
        int max = 0;
        for (int j = 0; j < childCount; ++j) {
            final View child = this.getChildAt(j);
            if (child.getVisibility() != 8) {
                child.measure(View.MeasureSpec.makeMeasureSpec(this.childWidths[j], 1073741824), heightSpec);
                child.getLayoutParams().width = child.getMeasuredWidth();
                max += child.getMeasuredWidth();
            }
        }
        // The reported width is the sum of the visible children's widths, not the width offered by
        // the parent.
        this.setMeasuredDimension(View.resolveSizeAndState(max, View.MeasureSpec.makeMeasureSpec(max, 1073741824), 0), View.resolveSizeAndState(this.isShifting, heightSpec, 0));
    }
}
