/*
 * Destination picker for moving files. onCreate takes the selected items from the
 * MoveFilesController and builds a DataViewFragment from a filtered copy of the intent extras, and
 * the move button calls confirmDestination. A destination is rejected with a toast when it matches
 * the parent folder of any selected item. Otherwise the activity finishes with result code 1,
 * carrying the path and repository, while the home button finishes with result code 0. The state
 * these steps share is items, myFilesPath (set in createFragment) and repository.
 */
package com.minonia.android.features.move.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import app.move2.MoveFilesController;

import app.picker2.AbstractPickerActivity;

import app.toast.ToastHelper;

import clock.TextComparator;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.ui.application.BaseApplication;
import com.bridato.syncdrive.android.ui.gui.fragments.AbstractDataFragment;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewFragment;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class FoldersAndFilesSelectionActivity extends AbstractPickerActivity {
    /**
     * Only ever passed to Objects.requireNonNull here, so a null presenter makes createFragment
     * and confirmDestination throw.
     */
    public TextComparator presenter;

    /**
     * Supplies the selected items in onCreate and is told the outcome through trackSelectionEvent:
     * true on confirm, false on home.
     */
    MoveFilesController selectionStore;
    protected ToastHelper toaster;

    /**
     * These are the items being moved. They are loaded in onCreate before createFragment wraps
     * them, and are checked again in confirmDestination.
     */
    private List<DescriptionItem> items;

    /**
     * Package-private so MoveButtonClickListener can log it. It is set only from the myfiles_path
     * extra in createFragment.
     */
    String myFilesPath;
    /**
     * Read from the intent once in onCreate and echoed back in the result bundle.
     */
    private String repository;

    /**
     * Builds the fragment arguments as a whitelist. Optional strings are copied only when
     * non-empty, so missing keys stay absent rather than holding null; picker flags default to
     * false, and the list settings are fixed.
     */
    @Override
    protected final AbstractDataFragment<DescriptionItem> createFragment(Bundle extras) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        myFilesPath = extras.getString("myfiles_path");
        Bundle extendedExtras = new Bundle();
        extendedExtras.putString("adapter_type", "ALL");
        // The byte default of 0 applies when the caller sent no fragment_item_type.
        extendedExtras.putByte("fragment_item_type", extras.getByte("fragment_item_type",
                (byte) 0));
        extendedExtras.putByte("adapter_view_mode", (byte) 0);
        extendedExtras.putBoolean("show_header_view", false);
        String collectionName = extras.getString("collection_name");
        Objects.requireNonNull(this.presenter);
        if (!TextUtils.isEmpty(collectionName)) {
            extendedExtras.putString("collection_name", collectionName);
        }
        String field = extras.getString("field");
        Objects.requireNonNull(this.presenter);
        if (!TextUtils.isEmpty(field)) {
            extendedExtras.putString("field", field);
        }
        String direction = extras.getString("direction");
        Objects.requireNonNull(this.presenter);
        if (!TextUtils.isEmpty(direction)) {
            extendedExtras.putString("direction", direction);
        }
        String filesPath = extras.getString("myfiles_path");
        Objects.requireNonNull(this.presenter);
        if (!TextUtils.isEmpty(filesPath)) {
            extendedExtras.putString("myfiles_path", filesPath);
        }
        String filesRepository = extras.getString("repository");
        Objects.requireNonNull(this.presenter);
        if (!TextUtils.isEmpty(filesRepository)) {
            extendedExtras.putString("repository", filesRepository);
        }
        // A value of 0 means no menu resource, so the key is added only for a real id.
        int optionMenuID = extras.getInt("options_menu_res_id", 0);
        if (optionMenuID != 0) {
            extendedExtras.putInt("options_menu_res_id", optionMenuID);
        }
        extendedExtras.putStringArray("data_change_type_key",
                new String[]{"data_change_type_delete_timestamp",
                        "data_change_type_favorite_timestamp",
                        "data_change_type_upload_timestamp"});
        extendedExtras.putBoolean("is_picker", extras.getBoolean("is_picker", false));
        extendedExtras.putBoolean("is_picker_for_sharing",
                extras.getBoolean("is_picker_for_sharing", false));
        extendedExtras.putBoolean("is_picker_for_get_content",
                extras.getBoolean("is_picker_for_get_content", false));
        // Unlike the strings above, upload_path is copied even when absent, leaving a null value
        // under the key.
        extendedExtras.putString("upload_path", extras.getString("upload_path"));
        DescriptionContainer<DescriptionItem> descriptionItemContainer = new DescriptionContainer<>();
        descriptionItemContainer.setResultList(items);
        extendedExtras.putSerializable("items_list_disabled", descriptionItemContainer);
        extendedExtras.putBoolean("long_click_disabled", true);
        String repositoryName = ((BaseApplication) getApplication()).getRepositoryLabel(
                extras.getString("name"));
        Objects.requireNonNull(presenter);
        // The custom title appears only when the application returns a non-empty label for the
        // name extra; otherwise the action bar keeps its defaults.
        if (!TextUtils.isEmpty(repositoryName)) {
            String actionBarTitle = getResources().getString(R.string.move_to, repositoryName);
            final ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayShowCustomEnabled(true);

                supportActionBar.setDisplayOptions(22);

                // The root view of this layout is cast to TextView just below, so it must be one.
                supportActionBar.setCustomView(R.layout.action_bar_custom_layout);

                supportActionBar.setHomeAsUpIndicator(R.drawable.asset_action_clear);

               ((TextView) supportActionBar.getCustomView()).setText(actionBarTitle);
            }
        }

        DataViewFragment dataViewFragment = new DataViewFragment();
        dataViewFragment.setArguments(extendedExtras);
        // The menu is hidden here, and onPrepareOptionsMenu returns false, so this picker shows no
        // options menu.
        dataViewFragment.setMenuVisibility(false);
        return dataViewFragment;
    }

    /**
     * Worked case: myFilesPath "/Photos" with items whose parents are "/Docs" and "/Photos" stops
     * at the second item and leaves destinationValid false. If no parent matches, the iterator
     * runs out and the flag becomes true. Null items are skipped. An empty path, or a null or
     * empty selection, also stays invalid.
     */
    protected final void confirmDestination() {
        boolean destinationValid = false;
        Objects.requireNonNull(this.presenter);
        // the destination is invalid when it is the folder that already holds one of the selected items
        if (!TextUtils.isEmpty(this.myFilesPath) && this.items != null && !this.items.isEmpty()) {
            // Compares the chosen path itself against each item's parent folder path. An empty
            // path is treated as root, "/".
            String parentPath = this.myFilesPath;
            Objects.requireNonNull(this.presenter);
            if (TextUtils.isEmpty(parentPath)) {
                parentPath = "/";
            }
            Iterator<DescriptionItem> iterator = this.items.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    DescriptionItem tmp = iterator.next();
                    if (tmp != null) {
                        String curParentPath = tmp.getParentFolderPath();
                        this.log.d("FoldersAndFilesSelectionActivity",
                                "isDestinationValid - check: %s with %s", parentPath, curParentPath);
                        if (parentPath.equals(curParentPath)) {
                            break;
                        }
                    }
                } else {
                    destinationValid = true;
                    break;
                }
            }
        }
        // An invalid destination keeps the activity open so the user can pick another folder.
        if (!destinationValid) {
            this.toaster.makeToastFromText(
                    getString(R.string.select_folder_specify_another_location), 1).show();
            this.log.d("FoldersAndFilesSelectionActivity", "onClick - is Destination inValid",
                    this.myFilesPath);
            return;
        }
        Bundle args = new Bundle();
        args.putString("item_destination", this.myFilesPath);
        args.putString("repository", this.repository);
        Intent retIntent = new Intent();
        retIntent.putExtras(args);
        // Result code 1 marks a confirmed destination; onOptionsItemSelected uses 0 for cancel.
        setResult(1, retIntent);
        this.selectionStore.trackSelectionEvent(true);
        finish();
    }

    /**
     * When getExited() is true, nothing below runs, so items, repository and the fragment stay
     * unset.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getExited()) {
            return;
        }
        setContentView(R.layout.select_folder_activity);
        ((Button) findViewById(
                R.id.select_folder_move_button)).setOnClickListener(new MoveButtonClickListener(this));
        Intent intent = getIntent();
        // getExtras() is used without a null check, so the caller must pass extras.
        Bundle extras = intent.getExtras();
        extras.getString("adapter_type");
        extras.getInt("list item count");
        // Loaded before createFragment, which packs this list into the fragment arguments.
        this.items = this.selectionStore.getSelectedItems();
        this.repository = extras.getString("repository");
        // Without fragment_container, mContentFragment stays null and onResume skips the refresh.
        if (findViewById(R.id.fragment_container) != null) {
            this.mContentFragment = createFragment(intent.getExtras());
            FragmentTransaction transaction =
                    getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, this.mContentFragment, null);
            transaction.commit();
            this.mUIInitialised = true;
        }
    }

    /**
     * Only the home button is handled here: it cancels with result 0 and reports false to the
     * selection store. Any other item goes to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        Intent retIntent = new Intent();
        setResult(0, retIntent);
        this.selectionStore.trackSelectionEvent(false);
        finish();
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    protected final void onResume() {
        super.onResume();
        // Refreshes the list only when a fragment exists and no authentication is pending; while
        // waiting for authentication, a progress dialog is shown instead.
        if (this.mContentFragment != null && !this.mWaitForAuth) {
            this.mContentFragment.refreshFragment(AbstractDataFragment.FragmentRefreshRequest.RELOAD_IF_REQUIRED);
        }
        if (this.mWaitForAuth) {
            displayProgressDialog();
        }
        // This leads to onPrepareOptionsMenu, which returns false, so no menu is shown.
        invalidateOptionsMenu();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }
}
