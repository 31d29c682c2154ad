/*
 * Screen that hosts one data-view fragment in fragment_container, built from launch extras that
 * come either from a search intent's app_data bundle or from the intent itself. It acts as the
 * fragment's host and sets the action bar title. It forwards selected activity results to the
 * fragment after the base class has handled them. The base class's auth and sync callbacks reach
 * it through setUpViews and refreshViews, and both become fragment refresh requests.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.bridato.syncdrive.android.model.Constants.AuthResponseStage;
import com.bridato.syncdrive.android.model.gui.description.dto.query.QueryDto;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment.FragmentRefreshRequest;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.SongListFragment;
import com.minonia.android.obtazo.sdk.SelectionSource;
import com.minonia.pcloud.android.syncdrive.R;

import host.ActivityHost;
import app.query3.QueryLogicHelper;

public class AllFilesActivity extends com.bridato.syncdrive.android.ui.gui.activities.AbstractLauncherActivity implements ActivityHost {
    /**
     * Decides whether the action bar is set up, whether adapter_view_mode is copied from the
     * intent, where the title comes from, and whether the fragment reloads on every resume.
     */
    protected String adapterType;
    protected DataViewFragment dataViewFragment;
    private boolean useSortingModeSwitcher;

    QueryLogicHelper adapterTypeHelper;

    /**
     * The host answers are fixed: selection is always allowed, the query string, query object and
     * content type are null, and the activity itself is returned.
     */
    public final boolean isSelectionAllowed() {
        return true;
    }

    public final String getQueryString() {
        return null;
    }

    public final QueryDto getQueryDto() {
        return null;
    }

    public final Activity getActivity() {
        return this;
    }

    /**
     * mWaitForAuth is cleared only when a fragment exists to refresh.
     */
    private void refreshFragment(FragmentRefreshRequest request) {
        if (this.dataViewFragment != null) {
            this.dataViewFragment.refreshFragment(request);
            this.mWaitForAuth = false;
        }
    }

    /**
     * refreshFromServer is ignored; every sync-driven refresh asks the fragment to reload only if
     * required.
     */
    protected final void refreshViews(boolean refreshFromServer) {
        refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED);
    }

    /**
     * Example: a null collection with nonHandsetRootFolder true shows the repository name, a null
     * collection otherwise shows the my-files title, and any collection name takes precedence over
     * both.
     */
    protected void updateActionBarTitle(String collectionName, String playlistName, String repositoryName, boolean nonHandsetRootFolder) {
        if (collectionName == null) {
            if (nonHandsetRootFolder) {
                setActionBarTitle(repositoryName);
            } else {
                setActionBarTitle(R.string.screen_title_my_files);
            }
        }else{
            setActionBarTitle(collectionName);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles its own codes first, so request 49379 may already have finished
        // this activity and request 112 may have opened the slideshow control dialog.
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2 reaches the fragment and is passed back to the caller only with result 10;
        // requests 4 and 5 reach the fragment with any result.
        if (2 == requestCode) {
            if (resultCode == 10) {
                if (this.dataViewFragment != null) {
                    this.dataViewFragment.onActivityResult(2, resultCode, data);
                }
                setResult(10);
            }
        } else if (4 == requestCode || 5 == requestCode) {
            if (this.dataViewFragment != null) {
                this.dataViewFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (13 == resultCode && data != null && data.getBooleanExtra("isPrivateActionCompleted", false)) {
            setResult(13, data);
        } else if (-1 == resultCode && (7 == requestCode || 6 == requestCode || 9 == requestCode || 10 == requestCode)) {
            Intent repoPathIntent = new Intent();
            repoPathIntent.putExtra("playlist_name", getIntent().getExtras().getString("name"));
            repoPathIntent.putExtra("repos_path", data.getStringArrayExtra("repos_path"));
            setResult(-1, repoPathIntent);
            if (this.dataViewFragment != null) {
                this.dataViewFragment.onActivityResult(8, resultCode, repoPathIntent);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the base onCreate left the activity exited.
        if (!getExited()) {
            setContentView(R.layout.all_files_activity);
            boolean showHeader;
            String collectionName;
            String genreName;
            String playListName;
            String repositoryName;
            boolean nonHandsetRootFolder;
            Intent intent = getIntent();
            // Search intents carry their values inside the app_data bundle and never set
            // nonHandsetRootFolder, so their title never falls back to the repository name.
            if ("android.intent.action.SEARCH".equals(getIntent().getAction())) {
                this.adapterType = intent.getBundleExtra("app_data").getString("adapter_type");
                collectionName = intent.getBundleExtra("app_data").getString("collection_name");
                genreName = intent.getBundleExtra("app_data").getString("genre_name");
                playListName = intent.getBundleExtra("app_data").getString("playlist_name");
                repositoryName = intent.getBundleExtra("app_data").getString("repository");
                showHeader = intent.getBundleExtra("app_data").getBoolean("show_header_view", false);
                nonHandsetRootFolder = false;
            } else {
                this.adapterType = intent.getStringExtra("adapter_type");
                collectionName = intent.getExtras().getString("collection_name");
                genreName = intent.getExtras().getString("genre_name");
                playListName = intent.getStringExtra("playlist_name");
                repositoryName = intent.getExtras().getString("repository");

                showHeader = intent.getBooleanExtra("show_header_view", false);
                nonHandsetRootFolder = intent.getExtras().getBoolean("non_handset_root_folder", false);
            }
            if(adapterTypeHelper.isAllType(this.adapterType)){
                setupActionBar();
            }
            // The extra overrides the field, which defaults to false.
            this.useSortingModeSwitcher = intent.getBooleanExtra("use_sorting_mode_switcher", this.useSortingModeSwitcher);
            // Without the container no fragment is created and mUIInitialised stays false, so
            // setUpViews never takes its REFRESH_EXISTING branch.
            if (findViewById(R.id.fragment_container) != null) {
                // The fragment is created only on first creation. After recreation,
                // dataViewFragment is taken from the restored fragment in the container.
                if (savedInstanceState == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("adapter_type", this.adapterType);
                    bundle.putString("item_type", intent.getStringExtra("item_type"));
                    bundle.putByte("fragment_item_type", intent.getByteExtra("fragment_item_type", (byte) 0));
                    bundle.putString("myfiles_path", intent.getStringExtra("myfiles_path"));
                    // View mode defaults to 0 and is taken from the intent only for favorites-only
                    // adapters.
                    bundle.putByte("adapter_view_mode", (byte) 0);
                    if(adapterTypeHelper.isFavoritesOnlyType(this.adapterType)){
                        bundle.putByte("adapter_view_mode", intent.getByteExtra("adapter_view_mode", (byte) 0));
                    }
                    bundle.putString("repository", repositoryName);
                    bundle.putString("collection_name", collectionName);
                    bundle.putString("playlist_name", playListName);
                    bundle.putString("genre_name", genreName);
                    bundle.putString("artist_name", intent.getStringExtra("artist_name"));
                    bundle.putBoolean("non_handset_root_folder", nonHandsetRootFolder);
                    bundle.putString("query", intent.getStringExtra("query"));
                    bundle.putBoolean("hide_fragment_title", true);
                    bundle.putBoolean("show_header_view", showHeader);
                    bundle.putInt("number_of_elements", intent.getIntExtra("number_of_elements", 0));
                    bundle.putString("album_art_path", intent.getStringExtra("album_art_path"));
                    bundle.putString("group_description_item_key", intent.getStringExtra("group_description_item_key"));
                    bundle.putBoolean("is_picker", intent.getBooleanExtra("is_picker", false));
                    bundle.putBoolean("is_from_private_folder", intent.getBooleanExtra("is_from_private_folder", false));
                    bundle.putBoolean("is_from_family_share", intent.getBooleanExtra("is_from_family_share", false));
                    bundle.putBoolean("is_picker_for_sharing", intent.getBooleanExtra("is_picker_for_sharing", false));
                    bundle.putBoolean("is_picker_for_get_content", intent.getBooleanExtra("is_picker_for_get_content", false));
                    bundle.putBoolean("is_from_memory_game", intent.getBooleanExtra("is_from_memory_game", false));
                    bundle.putInt("options_menu_res_id", intent.getIntExtra("options_menu_res_id", 0));
                    // The album-art header extra selects the song list fragment; any other launch
                    // gets the plain data view.
                    if (intent.getBooleanExtra("show_album_art_header_view", false)) {
                        this.dataViewFragment = new SongListFragment();
                    } else {
                        this.dataViewFragment = new DataViewFragment();
                    }
                    bundle.putStringArray("data_change_type_key", new String[]{"data_change_type_delete_timestamp", "data_change_type_favorite_timestamp", "data_change_type_upload_timestamp"});
                    bundle.putInt("selection_source", intent.getIntExtra("selection_source", SelectionSource.CONTEXTUAL_MENU.ordinal()));
                    this.dataViewFragment.setStoryListener(this);
                    this.dataViewFragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, this.dataViewFragment, null);
                    fragmentTransaction.commit();
                } else if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DataViewFragment) {
                    this.dataViewFragment = (DataViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    this.dataViewFragment.setStoryListener(this);
                }
                this.mUIInitialised = true;
            }
            // Favorites-only screens take their title from the name extra.
            if(!adapterTypeHelper.isFavoritesOnlyType(this.adapterType)) {
                updateActionBarTitle(collectionName, playListName, repositoryName, nonHandsetRootFolder);
            } else {
                setActionBarTitle(intent.getStringExtra("name"));
            }
        }
    }

    /**
     * Favorites-only screens reload on every resume, after the base onResume has replayed any
     * deferred updates.
     */
    protected void onResume() {
        super.onResume();
        if(adapterTypeHelper.isFavoritesOnlyType(this.adapterType)) {
            if(dataViewFragment != null) {
                dataViewFragment.refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED);
            }
        }
    }

    /**
     * Example: ALL_PASS after the UI is initialised refreshes the existing items.
     * OFFLINE_MODE_ONLY with configLoaded true reloads once, and mOfflineModeRefreshed blocks
     * later reloads. configLoaded false does nothing.
     */
    protected final void setUpViews(AuthResponseStage authType, boolean configLoaded) {
        if (this.mUIInitialised && AuthResponseStage.ALL_PASS == authType) {
            refreshFragment(FragmentRefreshRequest.REFRESH_EXISTING);
        } else if (configLoaded && !this.mOfflineModeRefreshed) {
            this.mOfflineModeRefreshed = true;
            refreshFragment(FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
    }

    public final void onNoOpCallback() {
    }

    public final String getContentType() {
        return null;
    }

    public final void onSelectionChanged(boolean isItemSelected) {
    }

    public final void closeActivity() {
        finish();
    }
}
