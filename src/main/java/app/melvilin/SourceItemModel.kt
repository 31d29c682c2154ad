package app.melvilin

/**
 * Model class for source items (Folder data).
 */
data class SourceItemModel(
    /**
     * returns file path of the source path
     */
    val sourcePath: String,
    /**
     * returns Folder name of folder in relative to source path
     */
    val sourceFolderName: String,
    /**
     * is sourcePath selected?
     */
    var selected: Boolean = false
)
