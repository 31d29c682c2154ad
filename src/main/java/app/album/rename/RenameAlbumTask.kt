/*
 * Runs an album rename off the main thread and reports the outcome to a RenameAlbumTaskCallbacks.
 * doInBackground passes the new name, the album's group UID and type key, gallery client
 * attributes and an optional category parameter to playlistClient.fetchPlaylist. Any exception is
 * caught and kept in exception. onPostExecute then sends a non-null model to onSuccess, and sends
 * a null one to onError with that stored exception.
 */
package app.album.rename

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.bridato.syncdrive.android.model.gui.description.dto.GalleryAlbumsDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem
import com.minonia.android.tasks.BackgroundTask
import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.PlaylistDefinitionModel

import app.concurrency.DispatcherProvider
import playlistapi.PlaylistDefinitionRemote

@AutoFactory
class RenameAlbumTask(
    @Provided dispatcherProvider: DispatcherProvider,
    @Provided private val playlistClient: PlaylistDefinitionRemote,
    private val album: GroupDescriptionItem,
    private val newName: String,
    private val onTaskActions: RenameAlbumTaskCallbacks
) : BackgroundTask<PlaylistDefinitionModel?>(dispatcherProvider) {

    /**
     * Written in doInBackground and read in onPostExecute. It stays null when fetchPlaylist
     * returns null without throwing, so onError can receive null.
     */
    private var exception: Exception? = null

    override fun onPostExecute(result: PlaylistDefinitionModel?) {
        result?.apply {
            onTaskActions.onSuccess(this)
        } ?: onTaskActions.onError(exception)
    }

    /**
     * Cancellation calls neither callback.
     */
    override fun onCancelled() {
    }

    override fun doInBackground(): PlaylistDefinitionModel? {
        var listResponse: PlaylistDefinitionModel? = null
        try { // rename album name
            val albumOrPlaylistName = this.newName

            // only gallery albums with non-empty client attributes pass them on
            val extraAttributes = if (album is GalleryAlbumsDescriptionItem &&
                (album as GalleryAlbumsDescriptionItem).clientAttributes != null &&
                !(album as GalleryAlbumsDescriptionItem).clientAttributes.isEmpty()
            )
                (album as GalleryAlbumsDescriptionItem).clientAttributes
            else
                emptyMap<String, String>()

            //now lets add extra params as a HashMap to hold custom params
            val extraParameters = HashMap<String, String>()
            // Only a collectionCategory of exactly 2 adds Category=StoryAlbum; every other value
            // sends an empty extraParameters map.
            if (album.collectionCategory == 2) {
                extraParameters["Category"] = "StoryAlbum"
            }
            listResponse = playlistClient.fetchPlaylist(
                albumOrPlaylistName,
                this.album.groupUID,
                extraAttributes,
                extraParameters,
                this.album.keyOfGroupDescriptionItemType
            )
        } catch (e: Exception) {
            exception = e
        }
        // A thrown exception leaves this null, which onPostExecute treats as failure.
        return listResponse
    }

    interface RenameAlbumTaskCallbacks {
        fun onSuccess(result: PlaylistDefinitionModel)
        fun onError(e: Exception?)
    }
}
