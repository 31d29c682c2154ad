package app.files

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import t90.v_2
import t90.x_2

/**
 * DEFAULT is one instance shared by every caller that does not supply its own implementation.
 */
interface FileOperations {
    @Throws(IOException::class)
    fun createFile(file: File)

    fun exists(file: File): Boolean

    @Throws(FileNotFoundException::class)
    fun openRead(file: File): v_2

    fun length(file: File): Long

    fun getMetadata(file: File): x_2

    @Throws(FileNotFoundException::class)
    fun openWrite(file: File): v_2

    fun copy(source: File, target: File)

    fun delete(file: File)

    companion object {
        @JvmField
        val DEFAULT: FileOperations = ClientSyncService()
    }
}
