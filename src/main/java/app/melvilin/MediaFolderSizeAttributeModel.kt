package app.melvilin

import java.io.File

/**
 * Data model class for Media folder size with its content.
 */
data class MediaFolderSizeAttributeModel(
    /**
     * returns name of Folder
     */
    val name: String,
    /**
     * returns file path of media folder
     */
    val path: String?,
    /**
     * returns size of folder
     */
    var size: Long = 0L,
    /**
     * returns all sub folders of folder
     */
    val dirs: HashMap<String, MediaFolderSizeAttributeModel> = HashMap(),
    /**
     * returns all files of folder
     */
    val files: MutableList<File> = mutableListOf()
)
