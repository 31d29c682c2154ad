package app.highlights2

import app.highlightconfig.FolderConfigurable

/**
 * The folder part of the highlights configuration: a highlight takes the items of every folder
 * (an empty pattern) taken within the stories' maximum age before the highlight date.
 */
class StoriesFolderConfig(override val timeWindow: Long) : FolderConfigurable {
    override val folderPattern: String
        get() = ""
}
