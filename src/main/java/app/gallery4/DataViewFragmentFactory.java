/*
 * Builds the list of gallery tabs and turns one tab, or the favourites screen, into a configured
 * fragment. buildTabList picks the tabs as FragmentParams from the start screen and the feature
 * flags. createFragmentForTab reads the entry at a position, adds the sort order stored in
 * FilterManager's preferences, and gets the instance from FragmentFactory. createFavoritesFragment
 * builds a DataViewFragment directly. All settings reach the fragments through a Bundle of
 * arguments, set after the story listener and action-mode host are attached.
 */
package app.gallery4;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SelectionListener;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;

import javax.inject.Provider;

import app.feature.BundleFactory;
import app.gallery.filter.FilterManager;
import host.ActivityHost;
import apiconfig.FeatureChecker;
import preferences.PreferenceStore;

public final class DataViewFragmentFactory {
    private final BundleFactory resourceProvider;
    /**
     * Kept as a Provider, so each feature check in buildTabList fetches a FeatureChecker at call
     * time.
     */
    private final Provider<FeatureChecker> settingsProvider;
    private final Context context;
    private final PreferenceStore provider;
    private final FragmentFactory fragmentFactory;
    /**
     * Its preferences hold the saved sort order of each tab.
     */
    private final FilterManager statisticsProvider;
    private final Logger util;

    public DataViewFragmentFactory(Context context,
                                   Logger utils,
                                   PreferenceStore preference,
                                   BundleFactory resourceProvider,
                                   Provider<FeatureChecker> settingsProvider,
                                   FragmentFactory fragmentFactory,
                                   FilterManager statisticsProvider) {
        this.context = context;
        this.util = utils;
        this.provider = preference;
        this.resourceProvider = resourceProvider;
        this.settingsProvider = settingsProvider;
        this.fragmentFactory = fragmentFactory;
        this.statisticsProvider = statisticsProvider;
    }

    public final DataViewFragment createFavoritesFragment(SelectionListener actionModeHost,
                                                          ActivityHost storyListener,
                                                          boolean forPickerForGetContent, String startedFrom,
                                                          int forcedViewMode) {
        // Starts from the gallery favourites settings. startedFrom must not be null, because
        // equals is called on it.
        FragmentParams fav = newFragmentParams(context.getString(R.string.fragment_params_favorites), "GALLERY_FAVORITES", (byte) 17, (byte) 1, -1, true);
        if (startedFrom.equals("DOCUMENT")) {
            fav = newFragmentParams(context.getString(R.string.fragment_params_favorites), "DOCUMENT_FAVORITES", (byte) 10, (byte) 0, R.menu.document_favorites_options_menu, true);
        }

        Bundle favArgs = new Bundle();
        favArgs.putBoolean("is_picker_for_get_content", forPickerForGetContent);
        favArgs.putString("adapter_type", fav.getAdapterType());
        // -1 means no forced filter, and the key is then left out.
        if (forcedViewMode != -1) {
            favArgs.putInt("filter_by", forcedViewMode);
        }
        favArgs.putByte("fragment_item_type", fav.getItemType());
        favArgs.putString("playlist_name", null);
        favArgs.putString("collection_name", "");
        // Gallery favourites always open in view mode 2 rather than the mode 1 in their params.
        // Document favourites use the params' mode 0.
        favArgs.putByte("adapter_view_mode", startedFrom.equals("DOCUMENT") ? fav.getViewMode() : (byte) 2);
        favArgs.putBoolean("show_header_view", false);
        favArgs.putInt("options_menu_res_id", fav.getOptionsMenuResId());
        // Unlike the tab fragments, which get false here, this fragment loads its data on
        // creation.
        favArgs.putBoolean("auto_init_data_on_create", true);
        favArgs.putBoolean("is_Fav_type", true);
        favArgs.putString("field", "name");
        favArgs.putInt("sort_by", 2);

        String[] types = {"data_change_type_delete_timestamp", "data_change_type_upload_timestamp", "data_change_type_favorite_timestamp"};
        favArgs.putStringArray("data_change_type_key", types);

        DataViewFragment favFragment = new DataViewFragment();
        favFragment.setStoryListener(storyListener);
        favFragment.setActionModeHost(actionModeHost);
        favFragment.setArguments(favArgs);
        return favFragment;
    }

    public final Fragment createFragmentForTab(int position,
                                         ArrayList<FragmentParams> fragmentParams,
                                         SelectionListener actionModeHost,
                                         ActivityHost storyListener,
                                         boolean forPicker,
                                         boolean forSharing,
                                         boolean forGetContent,
                                         boolean watchable,
                                         String startFrom,
                                         int forcedViewMode) {
        // position must index fragmentParams, or ArrayList.get throws IndexOutOfBoundsException.
        Bundle bundle = new Bundle();
        bundle.putString("adapter_type", fragmentParams.get(position).getAdapterType());
        if (forcedViewMode != -1) {
            bundle.putInt("filter_by", forcedViewMode);
        }
        bundle.putByte("fragment_item_type", fragmentParams.get(position).getItemType());
        bundle.putByte("adapter_view_mode", fragmentParams.get(position).getViewMode());
        bundle.putString("collection_name", "");
        bundle.putBoolean("show_header_view", false);
        bundle.putInt("options_menu_res_id", fragmentParams.get(position).getOptionsMenuResId());
        bundle.putBoolean("auto_init_data_on_create", false);
        // DOCUMENT keeps sort 2, because the lookup below gives -1 for it and the GALLERY-only
        // fallback does not apply.
        if ("DOCUMENT".equals(fragmentParams.get(position).getAdapterType())) {
            bundle.putInt("sort_by", 2);
        }

        // Sort order saved for this tab, -1 when none is stored
        FilterManager filterManager = this.statisticsProvider;
        String adapterType = fragmentParams.get(position).getAdapterType();
        int sortBy;
        // The key is "dvfsb_" plus the adapter type plus "_1". The defaults differ: albums 5,
        // favourites 0, gallery -1.
        if ("GALLERY_ALBUMS".equals(adapterType)) {
            sortBy = filterManager.preferences.getInt(String.format("dvfsb_%s_1", "GALLERY_ALBUMS"), 5);
        } else if ("GALLERY_FAVORITES".equals(adapterType)) {
            sortBy = filterManager.preferences.getInt(String.format("dvfsb_%s_1", "GALLERY_FAVORITES"), 0);
        } else if ("GALLERY".equals(adapterType)) {
            sortBy = filterManager.preferences.getInt(String.format("dvfsb_%s_1", "GALLERY"), -1);
        } else {
            sortBy = -1;
        }
        // Worked cases: GALLERY with nothing saved gives -1 and then sort_by 0. GALLERY_ALBUMS
        // with nothing saved gives 5. Any other adapter type never gets sort_by from this lookup.
        if (sortBy >= 0) {
            bundle.putInt("sort_by", sortBy);
        } else if (-1 == sortBy && "GALLERY".equals(fragmentParams.get(position).getAdapterType())) {
            bundle.putInt("sort_by", 0);
        }

        // The instance comes from FragmentFactory using the tab's params, and its arguments are
        // filled in here.
        AbstractDataFragment dataFragment = fragmentFactory.createFragment(fragmentParams.get(position));
        // Album-type tabs listen for album changes instead of uploads.
        boolean albumsTab = isAlbumTab(fragmentParams.get(position).getAdapterType());
        if (albumsTab) {
            String[] types = {"data_change_type_album_timestamp", "data_change_type_delete_timestamp", "data_change_type_favorite_timestamp"};
            bundle.putStringArray("data_change_type_key", types);
        } else {
            String[] types = {"data_change_type_delete_timestamp", "data_change_type_favorite_timestamp", "data_change_type_upload_timestamp"};
            bundle.putStringArray("data_change_type_key", types);
        }

        // Each picker flag is written only when true, so a fragment sees a missing key rather than
        // false.
        if (forPicker) bundle.putBoolean("is_picker", true);
        if (forSharing) bundle.putBoolean("is_picker_for_sharing", true);
        if (forGetContent) bundle.putBoolean("is_picker_for_get_content", true);
        if (watchable) {
            bundle.putBoolean("is_action_mode_activated", true);
        }
        bundle.putInt("fragment_position", position);
        bundle.putString("navigation_from", startFrom);

        dataFragment.setActionModeHost(actionModeHost);
        dataFragment.setStoryListener(storyListener);
        dataFragment.setArguments(bundle);
        dataFragment.markRestoreRequested();

        return dataFragment;
    }

    /**
     * Worked cases: "photos" yields only the pictures tab. "albums" skips pictures and puts the
     * albums tab first, titled with the all-gallery string, followed by any enabled flashbacks,
     * stories or map tabs. Any other value, null included, gives pictures, then the optional tabs,
     * with albums placed after stories and before map.
     */
    public final ArrayList<FragmentParams> buildTabList(String startFrom) {
        ArrayList<FragmentParams> tabs = new ArrayList<>();
        if (!"albums".equals(startFrom)) {
            FragmentParams pictures = newFragmentParams(context.getString(R.string.fragment_params_all_gallery), "GALLERY", (byte) 13, (byte) 1, R.menu.pictures_options_menu, true);
            // The sectioned "all" tab switches view mode from 1 to 2.
            if (settingsProvider.get().isFeatureEnabled("allTabWithSectionsEnabled")) {
                pictures = newFragmentParams(context.getString(R.string.fragment_params_all_gallery), "GALLERY", (byte) 13, (byte) 2, R.menu.pictures_options_menu, true);
            }
            tabs.add(pictures);
        }
        if (!"photos".equals(startFrom)) {
            if ("albums".equals(startFrom)) {
                addAlbumsTab(tabs, R.string.fragment_params_all_gallery);
            }
            // Local flashbacks use mode 2 only while server flashbacks are off. Server flashbacks
            // use mode 3 with their own menu whatever the local flag says. With neither flag there
            // is no flashbacks tab.
            if (settingsProvider.get().isFlashBackEnabled() && !settingsProvider.get().isServerFlashbacksEnabled()) {
                tabs.add(newFragmentParams(context.getString(R.string.fragment_params_picture_flashbacks), "GALLERY_FLASHBACKS", (byte) 18, (byte) 2, R.menu.gallery_flashbacks_options_menu, true));
            } else if (settingsProvider.get().isServerFlashbacksEnabled()) {
                tabs.add(newFragmentParams(context.getString(R.string.fragment_params_picture_flashbacks), "GALLERY_FLASHBACKS", (byte) 18, (byte) 3, R.menu.gallery_server_flashbacks_options_menu, true));
            }
            if (settingsProvider.get().isServerHighlightsEnabled()) {
                tabs.add(newFragmentParams(context.getString(R.string.fragment_params_picture_stories), "GALLERY_STORIES", (byte) 16, (byte) 3, R.menu.gallery_stories_options_menu, true));
            }
            if (!"albums".equals(startFrom)) {
                addAlbumsTab(tabs, R.string.fragment_params_picture_albums);
            }
            if (settingsProvider.get().isMapViewEnabled()) {
                tabs.add(newFragmentParams(context.getString(R.string.fragment_params_picture_mapview), "GALLERY_MAP", (byte) 19, (byte) 4, R.menu.gallery_mapview_options_menu, true));
            }
        }
        return tabs;
    }

    /**
     * Three adapter types count as album tabs. A null type gives false.
     */
    private boolean isAlbumTab(String adapterType) {
        boolean albumsTab = false;
        String albumsAdapter1 = "PICTURE_ALBUMS";
        String albumsAdapter2 = "COLLECTIONS";
        String albumsAdapter3 = "GALLERY_ALBUMS";
        if (albumsAdapter1.equals(adapterType) || albumsAdapter2.equals(adapterType) || albumsAdapter3.equals(adapterType)) {
            albumsTab = true;
        }
        return albumsTab;
    }

    private void addAlbumsTab(ArrayList<FragmentParams> fragmentParams, int i) {
        // In this factory this is the only tab built with the last flag false.
        fragmentParams.add(newFragmentParams(context.getString(i), "GALLERY_ALBUMS", (byte) 15, (byte) 2, R.menu.gallery_albums_options_menu, false));
    }

    public final FragmentParams newFragmentParams(String title, String adapterType, byte itemType, byte viewMode, int optionsMenuResId, boolean isShowSortingMenuOption) {
        return new FragmentParams(title, adapterType, itemType, viewMode, optionsMenuResId, isShowSortingMenuOption);
    }
}
