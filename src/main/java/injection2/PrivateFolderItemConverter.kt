/*
 * Converts between PrivateFolderItem and the DescriptionItem subtypes the UI uses, in both
 * directions. toDescriptionItem picks a subtype from the numeric data class type and copies the
 * shared fields. It then attaches an IdUrlBuilder when repo and parent path are known, and for
 * pictures on disk it sets a content type from the file. toPrivateFolderItem goes the other way
 * and builds a container or a file item. The round trip is lossy: folders carry no identifier or
 * checksum back, and mountpoint and acl always come back empty.
 */
package injection2

import android.webkit.MimeTypeMap
import apiconfig.SncConfigManager
import auth2.AuthSession
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.FolderDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.IdUrlBuilder
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.model.util.EmptyHolder
import com.minonia.android.util.Logger
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType
import com.minonia.mobilecomponents.android.ixvavio.repo.Path
import com.minonia.mobilecomponents.android.privatefolder.model.PrivateFolderItem
import java.io.File

class PrivateFolderItemConverter(
    private val log: Logger,
    private val apiConfigManager: SncConfigManager,
    private val authenticationManager: AuthSession,
    private val mimeTypeMap: EmptyHolder
) {
    companion object {
        /**
         * Log tag used for the unsupported-type message.
         */
        private val TAG = "b"
    }

    fun toDescriptionItem(privateFolderItem: PrivateFolderItem): DescriptionItem {
        // Codes map to subtypes: 32 picture, 64 movie, 4 document and 16 song; any other code
        // falls through to the container check.
        val descriptionItem: DescriptionItem = when (privateFolderItem.dataClassType) {
            32L -> PictureDescriptionItem()
            64L -> MovieDescriptionItem()
            4L -> DocumentDescriptionItem()
            16L -> SongDescriptionItem()
            else -> {
                // An unknown code becomes a folder only when the item is a container, otherwise it
                // becomes NotSupportedDescriptionItem, e.g. code 8 with isContainer false.
                if (privateFolderItem.isContainer) {
                    FolderDescriptionItem(1, false)
                } else {
                    log.d(TAG, "DataClassType not supported : ${privateFolderItem.dataClassType}")
                    NotSupportedDescriptionItem()
                }
            }
        }

        // Name fills extension, fileName and title alike. The uri is stored both as the Uri and as
        // its string in idPathFile, and dateCreated goes to both date fields.
        descriptionItem.apply {
            localFilePath = privateFolderItem.absolutePath
            setUri(privateFolderItem.uri)
            idPathFile = privateFolderItem.uri.toString()
            setDateCreated(privateFolderItem.dateCreated)
            creationDate = privateFolderItem.dateCreated
            extension = Path.retrieveExtension(privateFolderItem.name)
            fileName = privateFolderItem.name
            title = privateFolderItem.name
            setSize(privateFolderItem.size)

            repoName = privateFolderItem.repoName
            parentFolderPath = privateFolderItem.parentFolderPath
            // Only folders also get parentPath, set to the same value as parentFolderPath.
            if (this is FolderDescriptionItem) {
                parentPath = privateFolderItem.parentFolderPath
            }

            // The builder is null unless both repoName and parentFolderPath are present.
            setIdUrlBuilder(idUrlBuilder(privateFolderItem.repoName, privateFolderItem.parentFolderPath, privateFolderItem.name))
            checksum = privateFolderItem.checksum
        }
        // Only pictures whose local file exists get a content type. For example, /x/a.jpg gives
        // extension jpg, then image/jpeg, plus the file length in bytes. An unrecognised extension
        // leaves the MIME type null.
        if (descriptionItem is PictureDescriptionItem && descriptionItem.localFilePath != null) {
            val localFilePath = descriptionItem.localFilePath
            val file = File(localFilePath)
            if (file.exists()) {
                val mimeType =
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(
                            file.absolutePath
                        )
                    )
                val length = file.length()
                descriptionItem.contentType = ContentType(mimeType, length)
            }
        }
        return descriptionItem
    }

    /**
     * Both branches use name!! and throw when the name is null. Non-folders also need a non-null
     * identifier.
     */
    fun toPrivateFolderItem(descriptionItem: DescriptionItem): PrivateFolderItem {
        return if (descriptionItem is FolderDescriptionItem) {
            PrivateFolderItem(
                absolutePath = descriptionItem.localFilePath,
                uri = descriptionItem.uri,
                dateCreated = descriptionItem.dateCreated,
                name = descriptionItem.name!!,
                size = descriptionItem.size,
                dataClassType = descriptionItem.dataClassType,
                repoName = descriptionItem.repoName,
                parentFolderPath = descriptionItem.parentFolderPath,
                isContainer = true
            )
        } else {
            PrivateFolderItem(
                absolutePath = descriptionItem.localFilePath,
                uri = descriptionItem.uri,
                dateCreated = descriptionItem.dateCreated,
                name = descriptionItem.name!!,
                size = descriptionItem.size,
                dataClassType = descriptionItem.dataClassType,
                repoName = descriptionItem.repoName,
                parentFolderPath = descriptionItem.parentFolderPath,
                identifier = descriptionItem.identifier!!,
                mountpoint = listOf(),
                acl = listOf(),
                checksum = descriptionItem.checksum,
                isContainer = false
            )
        }
    }

    /**
     * Combines upload URL, user path prefix, repository suffix and alias from the API config with
     * the signed-in user's id and the item's location.
     */
    private fun idUrlBuilder(
        repoName: String?,
        parentFolderPath: String?,
        name: String
    ) = if (repoName != null && parentFolderPath != null) {
        IdUrlBuilder(
            apiConfigManager.uploadUrl,
            apiConfigManager.userPathPrefix,
            apiConfigManager.repositoryPathSuffix,
            apiConfigManager.repositoryNameAlias,
            authenticationManager.userUid,
            repoName,
            parentFolderPath,
            name
        )
    } else {
        null
    }

}
