/*
 * Builds the intent that opens a favorites list and, if asked, starts it. createFavoritesIntent
 * takes three picker flags from the calling context and picks the gallery grid or the songs picker
 * by adapter type. It returns the intent together with a flag saying whether a result is expected.
 * startFavoritesActivity uses that flag to choose between startActivityForResult and
 * startActivity.
 */
package com.bridato.syncdrive.android.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.bridato.syncdrive.android.ui.gui.activities.GridActivity
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager
import com.bridato.syncdrive.android.ui.gui.activities.MusicViewPager
import com.bridato.syncdrive.android.ui.gui.activities.PickerSongsActivity
import com.minonia.pcloud.android.syncdrive.R

class FavoritesIntents {
    companion object FavoritesIntentFactory {
        /**
         * Same value as in SelveTroAlbumLauncher; results come back under this code.
         */
        private const val REQUEST_CODE_COPY_TO_HOME_FOLDER = 49379

        /**
         * Create favorites intent
         *
         * @return Pair of the intent and a boolean which shows if the activity should be started with onActivityResult
         */
        fun createFavoritesIntent(
            context: Context,
            title: String,
            adapterType: String?,
            fragmentItemType: Byte
        ): Pair<Intent, Boolean> {
            val isPicker: Boolean
            val isPickerForGetContent: Boolean
            val isPickerForSharing: Boolean
            // A GridListViewPager supplies the flags from its grid fragment, each false when it
            // has no fragment. Any context that is neither pager type gets all three flags false.
            if (context is GridListViewPager) {
                isPicker = context.getGridFragment()?.isPicker ?: false
                isPickerForGetContent =
                    if (context.getGridFragment() == null) false else context.getGridFragment()!!.isPickerForGetContent
                isPickerForSharing = context.getGridFragment()?.isPickerForSharing ?: false
            } else if (context is MusicViewPager) {
                // For a MusicViewPager the flags come from which page is showing: now playing sets
                // isPicker, albums sets isPickerForGetContent, and songs sets isPickerForSharing.
                isPicker = context.isNowPlayingShown
                isPickerForGetContent = context.isAlbumsShown
                isPickerForSharing = context.isSongsShown
            } else {
                isPicker = false
                isPickerForGetContent = false
                isPickerForSharing = false
            }
            val intentToStart: Intent
            // Only the exact string GALLERY_FAVORITES selects the grid with view mode 2. A null or
            // any other adapter type falls to the songs picker with view mode 0.
            if ("GALLERY_FAVORITES" == adapterType) {
                intentToStart = Intent(context, GridActivity::class.java)
                intentToStart.putExtra("adapter_view_mode", 2.toByte())
                intentToStart.putExtra(
                    "options_menu_res_id",
                    R.menu.gallery_favorites_options_menu
                )
            } else {
                intentToStart = Intent(context, PickerSongsActivity::class.java)
                intentToStart.putExtra("adapter_view_mode", 0.toByte())
                intentToStart.putExtra(
                    "options_menu_res_id",
                    R.menu.music_favorites_options_menu
                )
            }
            intentToStart.putExtra(
                "is_picker_for_get_content",
                isPickerForGetContent
            )
            intentToStart.putExtra("is_picker", isPicker)
            intentToStart.putExtra("is_picker_for_sharing", isPickerForSharing)
            intentToStart.putExtra("name", title)
            intentToStart.putExtra("fragment_item_type", fragmentItemType)
            intentToStart.putExtra("adapter_type", adapterType)
            // With SINGLE_TOP, an instance already at the top of the task receives the intent
            // instead of a new one being created.
            intentToStart.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The second value is isPickerForGetContent, not isPicker. For example, a
            // MusicViewPager showing albums yields true here, so the caller expects a result.
            return Pair<Intent, Boolean>(intentToStart, isPickerForGetContent)
        }

        /**
         * Start favorites activity
         */
        @SuppressWarnings("UnusedDeclaration")
        fun startFavoritesActivity(
            activity: Activity,
            title: String,
            adapterType: String?,
            fragmentItemType: Byte
        ) {
            val (intent, isPicker) = createFavoritesIntent(
                activity,
                title,
                adapterType,
                fragmentItemType
            )
            // This isPicker is the destructured get-content flag, so results come back under
            // REQUEST_CODE_COPY_TO_HOME_FOLDER only in that case.
            if (isPicker) {
                activity.startActivityForResult(intent, REQUEST_CODE_COPY_TO_HOME_FOLDER)
            } else {
                activity.startActivity(intent)
            }
        }
    }
}
