/*
 * Connects a MenuBuilder to a BottomMenuView: on menu changes it rebuilds or rebinds the view's
 * items, and it saves and restores the selected item id as instance state. setMenuView must run
 * before initForMenu or any other call that reaches the view, since none of them check for null.
 * setUpdateSuppressed lets the view change items, such as making them checkable, while menu change
 * notifications raised meanwhile are dropped instead of re-entering updateMenuView. Action views
 * and submenus are not supported, so those hooks return false.
 */
package com.minonia.syncdrive.android.ui.widgets.bottommenu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

@SuppressLint("RestrictedApi")
public final class BottomMenuPresenter implements MenuPresenter
{

    // While set, menu view updates are ignored.
    private boolean updateSuppressed = false;
    /**
     * Set through setMenuView; every method that uses it dereferences it without a null check.
     */
    private BottomMenuView menuView;
    /**
     * Zero until setDefaultId sets it to 1; MenuBuilder keys this presenter's saved state by this
     * id.
     */
    private int id;

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {}

    // Menu closing and submenus are not reported, so there is nothing to call back.
    @Override
    public final void setCallback(Callback callback) {}

    @Override
    public final MenuView getMenuView(ViewGroup root) {
        // Ignores root and returns whatever view was given to setMenuView.
        return this.menuView;
    }

    @Override
    public final boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // Parcelables of any other type are ignored.
        if (parcelable instanceof PresenterState) {
            this.menuView.restoreSelectedItem(((PresenterState)parcelable).selectedItemId);
        }
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        final PresenterState presenterState = new PresenterState();
        // Only the selected item id is saved; the item views are built from the menu again.
        presenterState.selectedItemId = this.menuView.getSelectedItemId();
        return (Parcelable)presenterState;
    }

    @Override
    public final boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public final void updateMenuView(final boolean cleared) {
        // Updates arriving while suppressed are dropped, not deferred, so callers such as
        // inflateMenu call updateMenuView(true) themselves afterwards.
        if (this.updateSuppressed) {
            return;
        }
        // true rebuilds every item view; false rebinds the existing views, which still rebuild
        // when the item count changed.
        if (cleared) {
            this.menuView.buildMenuItems();
        } else {
            this.menuView.updateMenuItems();
        }
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final void initForMenu(final Context context, final MenuBuilder menu) {
        this.menuView.initialize(menu);
    }

    public final void setDefaultId() {
        this.id = 1;
    }

    public final void setMenuView(final BottomMenuView menuView) {
        this.menuView = menuView;
    }

    public final void setUpdateSuppressed(final boolean updateSuppressed) {
        this.updateSuppressed = updateSuppressed;
    }

    @Override
    public final int getId() {
        return id;
    }

    /**
     * Holds the selected item id; writeToParcel and the parcel constructor write and read it as
     * one int.
     */
    static final class PresenterState implements Parcelable
    {

        public static final Parcelable.Creator<PresenterState> CREATOR;
        int selectedItemId;

        static {
            // The raw creator is cast to the typed field; createFromParcel reads the int that
            // writeToParcel wrote.
            CREATOR = (Parcelable.Creator<PresenterState>)new Parcelable.Creator() {
                @Override
                public final Object createFromParcel(final Parcel parcel) {
                    return new PresenterState(parcel);
                }

                @Override
                public final Object[] newArray(final int size) {
                    return new PresenterState[size];
                }
            };
        }

        PresenterState(final Parcel parcel) {
            selectedItemId = parcel.readInt();
        }

        PresenterState() {
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int flags) {
            parcel.writeInt(selectedItemId);
        }
    }

}
