/*
 * Runs the songs screen as a picker for single songs or playlists. Static methods build picker
 * intents and start this activity for a result. Playlists can be started from an activity or from
 * a fragment, in which case the result reaches that fragment. onCreate presets a cancelled result.
 * The back key goes to the data view fragment first, and results from activities started here are
 * forwarded to that fragment or close the picker. The options menu is rebuilt on each resume.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Objects;

import app.producers.IntentFactory;

public class PickerSongsActivity extends SongsActivity {

    public static final int DEFAULT_RESULT_CODE = 0;

    AppFeedbackHandler appFeedbackManager;

    /**
     * Song picker with the SONG adapter, view mode 0, no header and no options menu extra,
     * returning under request code 9.
     */
    public static void startSongPicker(final Activity caller, final String title) {
        final Intent galleryIntent = new Intent(caller, PickerSongsActivity.class);
        galleryIntent.putExtra("is_picker", true);
        galleryIntent.putExtra("is_picker_for_sharing", false);
        galleryIntent.putExtra("name", title);
        galleryIntent.putExtra("adapter_type", "SONG");
        galleryIntent.putExtra("adapter_view_mode", (byte) 0);
        galleryIntent.putExtra("collection_name", "");
        galleryIntent.putExtra("show_header_view", false);
        caller.startActivityForResult(galleryIntent, 9);
    }

    /**
     * Started through the fragment, so request code 5 comes back to the fragment's
     * onActivityResult rather than the activity's.
     */
    public static void startPlaylistPickerForFragment(final IntentFactory intentFactory, final Activity caller, final Fragment fragment,
                                           final String title) {
        Intent playlistIntent = createPlaylistPickerIntent(intentFactory, caller, title);
        fragment.startActivityForResult(playlistIntent, 5);
    }

    public static void startPlaylistPicker(final IntentFactory intentFactory, final Activity caller, final String title) {
        final Intent playlistIntent =
                createPlaylistPickerIntent(intentFactory, caller, title);
        caller.startActivityForResult(playlistIntent, 5);
    }

    /**
     * Shared by both playlist starters and throws NullPointerException for a null factory. It uses
     * the title both as the screen name and as collection_name, where the other pickers pass an
     * empty string.
     */
    private static Intent createPlaylistPickerIntent(final IntentFactory intentFactory, final Activity caller, final String title) {
        Objects.requireNonNull(intentFactory);
        final Intent playlistIntent = new Intent(caller, PickerSongsActivity.class);
        playlistIntent.putExtra("is_picker", true);
        playlistIntent.putExtra("name", title);

        playlistIntent.putExtra("adapter_type", "PLAYLISTS");
        playlistIntent.putExtra("adapter_view_mode", (byte) 0);

        playlistIntent.putExtra("collection_name", title);
        playlistIntent.putExtra("show_header_view", false);

        playlistIntent.putExtra("options_menu_res_id", R.menu.playlists_list_options_menu);

        return playlistIntent;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event != null) {
            switch (event.getKeyCode()) {
                // Runs once on key up; a back the fragment leaves goes on to super.
                case KeyEvent.KEYCODE_BACK: {
                    // The down event of back is never consumed here and always reaches super.
                    if (dataViewFragment != null && event.getAction() == KeyEvent.ACTION_UP
                            && dataViewFragment.onBackPressed2()) {
                        return true;
                    }
                    break;
                }
                default:
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        if (getExited()) {
            return;
        }

        // A caller receives RESULT_CANCELED unless a later setResult replaces it.
        setResult(Activity.RESULT_CANCELED, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is forwarded only when its result code is 10.
        if (2 == requestCode) {
            if (resultCode == 10) {
                if (dataViewFragment != null) {
                    dataViewFragment.onActivityResult(2, resultCode, data);
                }
            }
        } else if (4 == requestCode
                || 12 == requestCode
                || 14 == requestCode) {
            // Codes 4, 12 and 14 notify the feedback handler and reach the fragment only while
            // dataViewFragment is set; without it, both steps are skipped.
            if (dataViewFragment != null) {
                appFeedbackManager.handleRequestResult(requestCode);
                dataViewFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else if (21 == requestCode) {
            // A result for code 21 closes the picker.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the options menu on every resume.
        supportInvalidateOptionsMenu();
    }

}
