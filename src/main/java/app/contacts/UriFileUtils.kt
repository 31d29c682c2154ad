package app.contacts

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.asset.FrameOption
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.decoder.Decoder
import ly.img.android.lannovo.backend.model.state.AssetConfig
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class UriFileUtils {

    constructor() {
    }

    constructor(stateList: StateHandler) {
        stateList.b(AssetConfig::class.java)
                .Y(FrameOption::class.java)
                .add(FrameOption.NONE)
    }

    companion object {

        /**
         * Values read with this array come back in the same index order, so reordering entries
         * changes which attribute each index means.
         */
        @JvmField
        val themeAttributes = intArrayOf(
                R.attr.nabsyncvoxui_animation,
                R.attr.nabsyncvoxui_circleWidth,
                R.attr.nabsyncvoxui_emptyContentColor,
                R.attr.nabsyncvoxui_textColor,
                R.attr.nabsyncvoxui_textMarginTop,
                R.attr.nabsyncvoxui_textSize)

        /**
         * Tries to get the Path to the given [Uri].
         *
         * @param anyUri the [Uri] to get the path from
         * @return the file path as String
         */
        @JvmStatic
        fun getUriPath(anyUri: Uri): String? {
            return if (androidx.compose.foundation.h.x(anyUri)) {
                val pathSegments = anyUri.pathSegments
                val joinPath = File.separator
                pathSegments.joinToString(joinPath)
            } else null
        }

        /**
         * Copy the local file which is mapped by the [Uri] to a new temp file.
         * @param sourceUri The [Uri] that should be copied to a temp file.
         * @return The newly created File.
         * @throws IOException Throws an [IOException] if the temp file can not be created or
         * the source file can not be accessed.
         * @throws FileNotFoundException Throws an [FileNotFoundException] if the cache file can not be accessed.
         */
        @JvmStatic
        fun copyUriToTempFile(sourceUri: Uri): File {
            // The file is created in the default temp directory and never deleted here. The caller
            // owns it, and it stays on disk if the copy throws.
            val tempFile = File.createTempFile("uriCache", ".tmp")
            // use closes both streams even when a read or write throws.
            BufferedInputStream(Decoder.getInputStream(sourceUri)).use { bIn ->
                BufferedOutputStream(FileOutputStream(tempFile, false)).use { bOut ->
                    val buffer = ByteArray(8192)
                    // Copies in 8 KB chunks until read returns -1 at end of stream.
                    var l = bIn.read(buffer)
                    while (l >= 0) {
                        bOut.write(buffer, 0, l)
                        l = bIn.read(buffer)
                    }
                }
            }
            return tempFile
        }
    }

    fun openMarketPage(context: Context, arguments: Map<String, Any?>) {
        // Only the key's presence is checked. A non-String value makes the cast below throw
        // ClassCastException.
        if (!arguments.containsKey("package")) {
            throw IllegalArgumentException("Missing required argument 'package'")
        }

        val marketIntent = Intent(Intent.ACTION_VIEW,
            Uri.parse("market://details?id=${arguments["package"] as String?}"))
        // NEW_TASK lets a non-Activity context start this. NO_HISTORY keeps the store page off the
        // back stack once left. NEW_DOCUMENT gives it its own recents entry.
        marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        // Throws ActivityNotFoundException when no app handles market: URIs.
        context.startActivity(marketIntent)
    }
}
