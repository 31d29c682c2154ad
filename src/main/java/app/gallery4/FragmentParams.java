/*
 * Holds the settings of one gallery tab: title, adapter type, item type, view mode, options menu
 * and a flag. DataViewFragmentFactory reads these to fill fragment arguments. Everything except
 * refreshResult is fixed at construction. refreshResult starts as NOT_INITIALISED and can be
 * replaced at any time. The view-mode and menu getters are package-private, so only code in this
 * package reads them.
 */
package app.gallery4;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;

public final class FragmentParams {
    private String title;
    private String adapterType;
    private byte itemType;
    private byte viewMode;
    private int optionsMenuResId;
    private AbstractDataFragment.FragmentRefreshResult refreshResult = AbstractDataFragment.FragmentRefreshResult.NOT_INITIALISED;
    /**
     * Set from the constructor's last argument. DataViewFragmentFactory passes
     * isShowSortingMenuOption as that argument.
     */
    private boolean enabled;

    public FragmentParams(String title, String adapterType, byte itemType, byte viewMode, int optionsMenuResId, boolean enabled) {
        this.title = title;
        this.adapterType = adapterType;
        this.itemType = itemType;
        this.viewMode = viewMode;
        this.optionsMenuResId = optionsMenuResId;
        this.enabled = enabled;
    }

    public final byte getItemType() {
        return this.itemType;
    }

    public final String getTitle() {
        return this.title;
    }

    final int getOptionsMenuResId() {
        return this.optionsMenuResId;
    }

    public final AbstractDataFragment.FragmentRefreshResult getRefreshResult() {
        return this.refreshResult;
    }

    public final String getAdapterType() {
        return this.adapterType;
    }

    final byte getViewMode() {
        return this.viewMode;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Accepts any value, including null, without checks.
     */
    public final void setRefreshResult(AbstractDataFragment.FragmentRefreshResult refreshResult) {
        this.refreshResult = refreshResult;
    }
}
