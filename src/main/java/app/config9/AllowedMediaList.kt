/*
 * Holds the allowedMediaFolders array mapped by Gson and exposes it read-only.
 */
package app.config9

import com.google.gson.annotations.SerializedName

class AllowedMediaList {
    /**
     * The class has a no-arg constructor, so this initializer runs, and JSON without the field
     * leaves an empty list.
     */
    @SerializedName("allowedMediaFolders")
    private var allowedMediaFolders: List<String> = emptyList()

    override fun toString(): String {
        return "AllowedList(supportedPathList=$allowedMediaFolders)"
    }

    fun getAllowedMediaFolders() = allowedMediaFolders
}
