/*
 * Names the item columns used when building queries. Each ItemField wraps one column name, the
 * companion holds the shared instances, and equality and hashing depend only on that name, so
 * Sorter and other query code compare fields by column.
 */
package com.minonia.mobilecomponents.android.clientsync.supportingclasses

class ItemField(val fieldName: String) {

    companion object {
        @JvmField val ID = ItemField("_id")
        @JvmField val CHECKSUM = ItemField("checksum")
        @JvmField val CONTENT_TOKEN = ItemField("contentToken")
        @JvmField val MIME_TYPE = ItemField("mimeType")
        @JvmField val PARENT_PATH = ItemField("parentPath")
        @JvmField val NAME = ItemField("name")
        @JvmField val TIMELINE_DATE = ItemField("timelineDate")
        @JvmField val VERSION_CREATED = ItemField("versionCreated")
        /**
         * Wraps the same "timelineDate" name as TIMELINE_DATE, so the two are equal and sort the
         * same column.
         */
        @JvmField val TIMELINE_DATE_COPY = ItemField("timelineDate")
        @JvmField val EXTENSION = ItemField("extension")
        @JvmField val SIZE = ItemField("size")
        @JvmField val GENRE = ItemField("genre")
        @JvmField val ARTIST = ItemField("artist")
        @JvmField val ALBUM = ItemField("album")
        @JvmField val TITLE = ItemField("title")
        @JvmField val FILE = ItemField("file")
        @JvmField val FAVORITE = ItemField("favorite")
        @JvmField val SAID = ItemField("said")
        @JvmField val REPOSITORY = ItemField("repository")
        @JvmField val LCID = ItemField("lcid")
        @JvmField val STATE = ItemField("state")
        @JvmField val IS_PRINT_FOLDER_ITEM = ItemField("isSelveTroItem")
        @JvmField val IS_SECURE_FOLDER_ITEM = ItemField("isSecureFolderItem")
        @JvmField val IS_SCREEN_SHOT = ItemField("isScreenShot")
        @JvmField val IS_SCAN_PATH_ALBUMS = ItemField("isScanPathAlbums")
        @JvmField val SOURCE_PATH = ItemField("source_path")
        @JvmField val IS_PRIVATE_FOLDER = ItemField("isPrivateFolder")
        @JvmField val IS_SECURE_FOLDER = ItemField("isSecureFolder")
        @JvmField val IS_FAMILY_SHARE = ItemField("isObtaZo")
        @JvmField val IS_SAVED_STORIES = ItemField("isSavedStories")
        @JvmField val WIDTH = ItemField("width")
        @JvmField val HEIGHT = ItemField("height")
        /**
         * Carries a "b." qualifier in its name, and Sorter.toSql writes fieldName verbatim, so any
         * query sorting on it must define "b" as a table or alias.
         */
        @JvmField val PRINT_FOLDER_DATE = ItemField("b.print_folder_date")
        @JvmField val NODE_ID = ItemField("nodeId")

    }

    override fun toString(): String {
        return "Field(name=$fieldName)"
    }

    /**
     * Two instances with the same fieldName are equal, whichever constant or constructor call
     * produced them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemField) return false

        if (fieldName != other.fieldName) return false

        return true
    }

    override fun hashCode(): Int {
        return fieldName.hashCode()
    }
}
