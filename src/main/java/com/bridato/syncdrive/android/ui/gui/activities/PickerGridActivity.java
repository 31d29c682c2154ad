/*
 * Runs the grid screen as a picker. Static start methods build intents with picker extras for
 * galleries, pictures, albums or favourite albums, then start this activity for a result under a
 * fixed request code that the caller receives back. onCreate presets a cancelled result and, for
 * picker launches, shows an up arrow that finishes the screen. The back key clears the grid
 * fragment's selection before normal handling. Results from activities started here are forwarded
 * to the fragment or close the picker, and the options menu is rebuilt on every resume.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

import app.producers.IntentFactory;

public class PickerGridActivity extends GridActivity {

    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Told about request code 4 results before the fragment sees them.
     */
    AppFeedbackHandler appFeedbackManager;

    /**
     * Gallery picker: GALLERY adapter, view mode 2, no header, picture options menu, request code
     * 7.
     */
    public static void startGalleryPicker(final Activity caller, final String title) {
        final Intent galleryIntent = new Intent(caller, PickerGridActivity.class);
        galleryIntent.putExtra("is_picker", true);
        galleryIntent.putExtra("is_picker_for_sharing", false);
        galleryIntent.putExtra("name", title);
        galleryIntent.putExtra("adapter_type", "GALLERY");
        galleryIntent.putExtra("adapter_view_mode", (byte) 2);
        galleryIntent.putExtra("collection_name", "");
        galleryIntent.putExtra("show_header_view", false);
        galleryIntent.putExtra("options_menu_res_id", R.menu.pictures_options_menu);
        caller.startActivityForResult(galleryIntent, 7);
    }

    /**
     * Same as the picture picker plus the is_from_print_folder_empty_state flag. It shares request
     * code 7 with the gallery and picture pickers.
     */
    public static void startSelveTroPicker(final IntentFactory intentFactory, final Activity caller, final String title) {
        // Only checked for null; it throws NullPointerException before any intent is built.
        Objects.requireNonNull(intentFactory);
        final Intent pictureIntent = new Intent(caller, PickerGridActivity.class);
        pictureIntent.putExtra("is_picker", true);
        pictureIntent.putExtra("is_picker_for_sharing", false);
        pictureIntent.putExtra("is_from_print_folder_empty_state", true);
        pictureIntent.putExtra("name", title);
        pictureIntent.putExtra("adapter_type", "PICTURE");
        pictureIntent.putExtra("adapter_view_mode", (byte) 1);
        pictureIntent.putExtra("collection_name", "");
        pictureIntent.putExtra("show_header_view", false);
        pictureIntent.putExtra("options_menu_res_id", R.menu.pictures_options_menu);
        caller.startActivityForResult(pictureIntent, 7);
    }

    /**
     * Picture picker: PICTURE adapter with view mode 1, returning under request code 7.
     */
    public static void startPicturePicker(final Activity caller, final String title) {
        final Intent pictureIntent = new Intent(caller, PickerGridActivity.class);
        pictureIntent.putExtra("is_picker", true);
        pictureIntent.putExtra("is_picker_for_sharing", false);
        pictureIntent.putExtra("name", title);
        pictureIntent.putExtra("adapter_type", "PICTURE");
        pictureIntent.putExtra("adapter_view_mode", (byte) 1);
        pictureIntent.putExtra("collection_name", "");
        pictureIntent.putExtra("show_header_view", false);
        pictureIntent.putExtra("options_menu_res_id", R.menu.pictures_options_menu);
        caller.startActivityForResult(pictureIntent, 7);
    }

    /**
     * Album picker with the GALLERY_ALBUMS adapter, album headers off and request code 5. Unlike
     * the picture pickers, it sets no is_picker_for_sharing extra.
     */
    public static void startAlbumsPicker(final IntentFactory intentFactory, final Activity caller, final String title) {
        Objects.requireNonNull(intentFactory);
        final Intent intent = new Intent(caller, PickerGridActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("name", title);
        intent.putExtra("adapter_type", "GALLERY_ALBUMS");
        intent.putExtra("adapter_view_mode", (byte) 2);
        intent.putExtra("collection_name", "");
        intent.putExtra("show_header_view", false);
        intent.putExtra("show_album_headers", false);
        intent.putExtra("options_menu_res_id", R.menu.gallery_albums_options_menu);
        caller.startActivityForResult(intent, 5);
    }

    /**
     * Like the album picker, but with headers on, the is_favorite and is_print_folder flags taken
     * from the arguments, and request code 25.
     */
    public static void startFavoriteAlbumsPicker(final IntentFactory intentFactory, final Activity caller, final String title,
                                                 final boolean isFavAlbums, final boolean isPickerForAlbum) {
        Objects.requireNonNull(intentFactory);
        final Intent intent = new Intent(caller, PickerGridActivity.class);
        intent.putExtra("is_picker", true);
        intent.putExtra("name", title);
        intent.putExtra("adapter_type", "GALLERY_ALBUMS");
        intent.putExtra("adapter_view_mode", (byte) 2);
        intent.putExtra("collection_name", "");
        intent.putExtra("show_header_view", false);
        intent.putExtra("show_album_headers", true);
        intent.putExtra("options_menu_res_id", R.menu.gallery_albums_options_menu);
        intent.putExtra("is_favorite", isFavAlbums);
        intent.putExtra("is_print_folder", isPickerForAlbum);
        caller.startActivityForResult(intent, 25);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getExited()) {
            return;
        }

        // Presetting a cancelled result means a caller gets RESULT_CANCELED with no data unless a
        // later setResult replaces it.
        setResult(Activity.RESULT_CANCELED, null);

        final Bundle extras = getExtras();
        // Missing extras count as not a picker, which leaves the action bar unchanged.
        boolean isPicker = extras != null ? extras.getBoolean("is_picker", false) : false;
        if (isPicker) {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setSubtitle(null);
                actionBar.setElevation(10.0F);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK: {
                    // Runs for both the down and the up event of back, then falls into default and
                    // on to super, so the back press still proceeds after the selection is
                    // cleared.
                    if (getFragment() != null) {
                        getFragment().clearSelectionIfPossible();
                    }
                }
                default:
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // The up arrow closes the picker directly, keeping the cancelled result unless another
            // was set.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is forwarded only with result code 10; any other result for it is
        // dropped.
        if (2 == requestCode) {
            if (resultCode == 10) {
                if (getFragment() != null) {
                    getFragment().onActivityResult(2, resultCode, data);
                }
            }
        } else if (4 == requestCode) {
            // Both the feedback handler and the fragment are skipped when no fragment exists.
            if (getFragment() != null) {
                appFeedbackManager.handleRequestResult(requestCode);
                getFragment().onActivityResult(4, resultCode, data);
            }
        } else if (21 == requestCode || 22 == requestCode) {
            // Results for codes 21 and 22 close the picker.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces the options menu to be prepared again on each resume.
        supportInvalidateOptionsMenu();
    }

}
