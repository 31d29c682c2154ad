/*
 * Reads a title and a PickerAction from the launching intent once, then derives the hint, button
 * text, empty message and name validation from that action's concrete type. A ZenvaRaListener
 * given through setHandler receives the picker outcome: onActivityResult forwards the picked
 * repository paths or reports a cancel. The listener must be set before results arrive; otherwise
 * onActivityResult drops them without notice.
 */
package app.evdalix

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import app.nameditem.NamedItem
import app.nameditem.ValidatorFactory
import app.picker.PickerAction
import app.album.validation.AlbumNameValidator
import app.album.validation.DefaultAlbumNameValidator
import app.album.validation.RenameAlbumNameValidator
import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.features.welbevik.model.payload.AlbumType
import com.minonia.pcloud.android.syncdrive.R
import zenvara.ZenvaRaListener
import zenvara.ZenvaRaResult
import java.util.Locale

/**
 * Album handler can handle various picker actions:
 * - Creating an album (CreateAlbumAction)
 * - Renaming an album (RenameAction)
 * - Picking content for a group (GroupQueryAction with "PLAYLISTS", "COLLECTIONS" or another group type)
 *
 * Hint text, button text, name validation and empty messages
 * adapt to the picker action provided in the intent.
 */
@AutoFactory
class WelbeVik(
    intent: Intent,
    @Provided private val resources: Resources,
    @Provided private val factory: ValidatorFactory,
) {
    /**
     * Stays null until setHandler is called; while it is null, onActivityResult returns without
     * notifying anyone.
     */
    private var handler: ZenvaRaListener? = null
    /**
     * A missing extra gives an empty title rather than null.
     */
    private val title: String = intent.getStringExtra("album_handler_title") ?: ""
    /**
     * Null when the extra is absent; the when-based getters then fall to their else branch, and
     * validate returns null.
     */
    val action = intent.getParcelableExtra<PickerAction?>("album_handler_action")

    fun getTitle() = title

    fun onActivityResult(resultCode: Int, data: Intent?) {
        handler ?: return
        val repoPaths = data?.getStringArrayExtra("repos_path")

        // A successful result needs both RESULT_OK and a non-null path array; any other case,
        // including OK with no data, is reported as a cancel.
        if (resultCode == Activity.RESULT_OK && repoPaths != null) {
            // Assumes the action is a GroupQueryAction, so any other action type makes this cast
            // throw. The local name shadows the property.
            val action = action as PickerAction.GroupQueryAction
            val groupType = action.groupQueryType
            // Converting to a set drops duplicate paths, so ["a","a"] reaches the listener as
            // {"a"}.
            handler?.onContentPicked(ZenvaRaResult(groupType, repoPaths.toSet()))
        } else {
            handler?.onCancelled()
        }
    }

    fun getHintText(): String {
        return when (val a = action) {
            is PickerAction.CreateAlbumAction -> {
                val defaultName = a.defaultName
                // A non-empty default name becomes the hint itself; otherwise the album type
                // chooses it, and music uses the playlist subtitle.
                if (defaultName.isNotEmpty()) {
                    defaultName
                } else {
                    when (a.albumType) {
                        AlbumType.IMAGES -> resources.getString(R.string.album_name_hint)
                        AlbumType.MUSIC -> resources.getString(R.string.sub_title_playlist)
                    }
                }
            }

            is PickerAction.GroupQueryAction -> {
                // Only the exact string "PLAYLISTS" gets the playlist hint; "COLLECTIONS" and any
                // other group type use the album hint.
                if (a.groupQueryType == "PLAYLISTS")
                    resources.getString(R.string.sub_title_playlist)
                else
                    resources.getString(R.string.album_name_hint)
            }

            is PickerAction.RenameAction -> {
                resources.getString(R.string.album_name_hint)
            }

            else -> ""
        }
    }

    fun getButtonText(): String {
        return when (val a = action) {
            is PickerAction.CreateAlbumAction -> a.positiveButtonText
            is PickerAction.RenameAction -> resources.getString(R.string.ok)

            is PickerAction.GroupQueryAction -> {
                // Unrecognized group types get the gallery label, upper-cased with the default
                // locale.
                when (a.groupQueryType) {
                    "COLLECTIONS" -> resources.getString(R.string.add_videos)
                    "PLAYLISTS" -> resources.getString(R.string.add_songs)
                    else -> resources.getString(R.string.add_gallery_content).uppercase(Locale.getDefault())
                }
            }

            else -> ""
        }
    }

    /**
     * Requires a GroupQueryAction action, because the cast below is unconditional.
     */
    fun getEmptyMessage(): String {
        val groupType =
            (action as PickerAction.GroupQueryAction).groupQueryType
        // "COLLECTIONS" maps to the video failure message, "PLAYLISTS" to the music one, and
        // anything else to the album one.
        return when (groupType) {
            "COLLECTIONS" -> resources.getString(R.string.create_empty_video_playlist_failed)
            "PLAYLISTS" -> resources.getString(R.string.create_empty_music_playlist_failed)
            else -> resources.getString(R.string.create_empty_album_failed)
        }
    }

    /**
     * Validates the album/playlist name based on the current action.
     *
     * @param name The name to validate
     * @return the [NamedItem] created by the matching validator,
     *         null if action type is not recognized
     */
    fun validate(name: String): NamedItem? {
        // Each call builds a fresh validator from the action's own context: the default name for
        // creation, the current name for a rename, and a playlist- or album-specific warning
        // resource for a group query.
        val validator = when (val a = action) {
            is PickerAction.CreateAlbumAction -> {
                DefaultAlbumNameValidator(a.defaultName)
            }
            is PickerAction.RenameAction -> {
                RenameAlbumNameValidator(a.currentName)
            }
            is PickerAction.GroupQueryAction -> {
                val errorTypeText = if (a.groupQueryType == "PLAYLISTS") {
                    R.string.warning_not_valid_playlist_name
                } else {
                    R.string.warning_not_valid_album_name
                }
                AlbumNameValidator(errorTypeText)
            }
            else -> null
        }

        // A null action or an unlisted action type yields null instead of a NamedItem.
        return validator?.createItem(name)
    }

    /**
     * Replaces any earlier listener, so only the most recent one receives results.
     */
    fun setHandler(handler: ZenvaRaListener) {
        this.handler = handler
    }
}
