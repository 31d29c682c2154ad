package app.highlightconfig

/**
 * Folder highlights: items taken within timeWindow milliseconds before the highlight date, from
 * folders whose parent path contains folderPattern.
 */
interface FolderConfigurable : HighlightConfigurable {
    val timeWindow: Long
    val folderPattern: String
}
