package assetquery

import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader

/**
 * The storage places the media scanners and local file browsers work with: the device's primary
 * storage, the application's own download folder, which they leave out, and the file extensions
 * that count as documents. It also hears of new media folders the scanners find.
 */
interface StoragePathProvider {

    /** The root path of the device's primary storage. */
    val storageDescription: String

    /** The file extensions that count as documents. */
    val documentExtensions: Array<String>

    /** The folder the application saves downloaded files in. */
    val downloadFolder: String

    /** A scanner found a new folder with media of this kind at [path]. */
    fun onNewMediaFolder(media: LatestMediaLoader.MediaType, path: String)

    fun getPrimaryStoragePath(): String = storageDescription

    fun getFileExtensions(): Array<String> = documentExtensions

    fun getApplicationAssetFolder(): String = downloadFolder
}
