/*
 * Implements FileOperations on the device's own file system. Creating, testing and sizing files go
 * through java.io.File. Opening, metadata, copying and deleting go through okio's
 * FileSystem.SYSTEM.
 */
package app.files

import java.io.File
import okio.FileHandle
import okio.FileMetadata
import okio.FileSystem
import okio.Path.Companion.toOkioPath

/**
 * File operations on the device's own file system.
 */
class ClientSyncService : FileOperations {
    override fun createFile(file: File) {
        // The Boolean from createNewFile is dropped, so a file that already exists is kept, with
        // its content, and no error is raised.
        file.createNewFile()
    }

    override fun exists(file: File): Boolean = file.exists()

    override fun openRead(file: File): FileHandle = FileSystem.SYSTEM.openReadOnly(file.toOkioPath())

    override fun length(file: File): Long = file.length()

    override fun getMetadata(file: File): FileMetadata = FileSystem.SYSTEM.metadata(file.toOkioPath())

    override fun openWrite(file: File): FileHandle = FileSystem.SYSTEM.openReadWrite(file.toOkioPath())

    override fun copy(source: File, target: File) {
        FileSystem.SYSTEM.copy(source.toOkioPath(), target.toOkioPath())
    }

    override fun delete(file: File) {
        FileSystem.SYSTEM.delete(file.toOkioPath())
    }
}
