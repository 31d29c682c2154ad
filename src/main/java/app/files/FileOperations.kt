/*
 * Declares file operations over java.io.File: creation, existence and length checks, okio read and
 * write handles, metadata, copy and delete. Exceptions are declared on create and on both open
 * calls.
 */
package app.files

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okio.FileHandle
import okio.FileMetadata

interface FileOperations {
    @Throws(IOException::class)
    fun createFile(file: File)

    fun exists(file: File): Boolean

    @Throws(FileNotFoundException::class)
    fun openRead(file: File): FileHandle

    fun length(file: File): Long

    fun getMetadata(file: File): FileMetadata

    @Throws(FileNotFoundException::class)
    fun openWrite(file: File): FileHandle

    fun copy(source: File, target: File)

    fun delete(file: File)

    companion object {
        // Shared default instance, backed by ClientSyncService, for callers without their own
        // implementation.
        @JvmField
        val DEFAULT: FileOperations = ClientSyncService()
    }
}
