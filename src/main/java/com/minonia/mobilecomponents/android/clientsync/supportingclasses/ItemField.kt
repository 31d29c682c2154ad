package com.minonia.mobilecomponents.android.clientsync.supportingclasses

/**
 * Equality and hash use fieldName alone, so TIMELINE_DATE and TIMELINE_DATE_COPY are equal and
 * collapse to one key in a set or map.
 */
class ItemField(val fieldName: String) {

    companion object {
        /**
         * Names must match column names exactly, since Sorter emits them unquoted into ORDER BY.
         */
        val ID = ItemField("_id")
        val CHECKSUM = ItemField("checksum")
        val CONTENT_TOKEN = ItemField("contentToken")
        val MIME_TYPE = ItemField("mimeType")
        val PARENT_PATH = ItemField("parentPath")
        val NAME = ItemField("name")
        val TIMELINE_DATE = ItemField("timelineDate")
        val VERSION_CREATED = ItemField("versionCreated")
        val TIMELINE_DATE_COPY = ItemField("timelineDate")
        val EXTENSION = ItemField("extension")
        val SIZE = ItemField("size")
        val GENRE = ItemField("genre")
        val ARTIST = ItemField("artist")
        val ALBUM = ItemField("album")
        val TITLE = ItemField("title")
        val FILE = ItemField("file")
        val FAVORITE = ItemField("favorite")
        val SAID = ItemField("said")
        val REPOSITORY = ItemField("repository")
        val LCID = ItemField("lcid")
        val STATE = ItemField("state")
        val IS_PRINT_FOLDER_ITEM = ItemField("isSelveTroItem")
        val IS_SECURE_FOLDER_ITEM = ItemField("isSecureFolderItem")
        val IS_SCREEN_SHOT = ItemField("isScreenShot")
        val IS_SCAN_PATH_ALBUMS = ItemField("isScanPathAlbums")
        val SOURCE_PATH = ItemField("source_path")
        val IS_PRIVATE_FOLDER = ItemField("isPrivateFolder")
        val IS_SECURE_FOLDER = ItemField("isSecureFolder")
        val IS_FAMILY_SHARE = ItemField("isObtaZo")
        val IS_SAVED_STORIES = ItemField("isSavedStories")
        val WIDTH = ItemField("width")
        val HEIGHT = ItemField("height")
        /**
         * fieldName goes into SQL verbatim, so this qualified name only resolves in a query that
         * has a table or alias named b.
         */
        val PRINT_FOLDER_DATE = ItemField("b.print_folder_date")
        val NODE_ID = ItemField("nodeId")

    }

    override fun toString(): String {
        return "Field(name=$fieldName)"
    }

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
