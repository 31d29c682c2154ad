/*
 * FontAsset loads a Typeface either by font name or from a file, and may carry a uri. A uri whose
 * scheme is not "file" is treated as external and must be copied into a temp file before it can be
 * used. The lock guards file and uri during that copy, in isLocal and while parceling. getTypeface
 * copies synchronously off the UI thread, but on the UI thread it queues the copy on a worker and
 * returns the default typeface for that call. Parcel fields follow the base fields in a fixed
 * order matched by the parcel constructor.
 */
package app.asset

import android.graphics.Typeface
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.contacts.UriFileUtils
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import ly.img.android.lannovo.utils.ThreadUtils
import ly.img.android.lannovo.utils.TypefaceLoader

open class FontAsset : Asset {
    private val lock: ReentrantLock = ReentrantLock()

    private val fontName: String?

    private var file: File? = null
    private var uri: Uri? = null
    protected var external = false
    private var offset: Float
    private var scale: Float

    /**
     * Creates a FontAsset.
     *
     * @param id       Id of the asset.
     * @param fontName Name of the font to load.
     */
    constructor(id: String, fontName: String?) : super(id) {
        uri = null
        file = null
        offset = 0f
        scale = 1f
        this.fontName = fontName
    }

    /**
     * For Parcel
     *
     * @param in Parcel
     */
    protected constructor(`in`: Parcel) : super(`in`) {
        uri = null
        file = null
        offset = 0f
        scale = 1f
        fontName = `in`.readString()
        // The read order (fontName, file, uri, external, offset, scale) must match writeToParcel
        // exactly.
        file = `in`.readSerializable() as File?
        uri = `in`.readParcelable(Uri::class.java.classLoader)
        external = `in`.readByte().toInt() != 0
        offset = `in`.readFloat()
        scale = `in`.readFloat()
    }

    /**
     * Reads external asset into cache file
     *
     * @return false if it is a local file or from file system
     */
    fun cacheExternalAsset2(): Boolean {
        val targetUri = uri

        // Only a uri with a non-file scheme is copied; a null or file uri returns false at once.
        if ((targetUri != null) && !isLocal) {
            lock.lock()
            try {
                file = UriFileUtils.copyUriToTempFile(targetUri)
                // Clearing uri makes isLocal true afterwards, so later calls do not copy the same
                // source again.
                uri = null
            } finally {
                lock.unlock()
            }
            return true
        }

        return false
    }

    open fun getTypeface(): Typeface {
        val targetUri = uri
        if (!isLocal) {
            // Copying would block the UI thread, so the copy runs as a worker task named with this
            // instance's identity hash.
            if (ThreadUtils.thisIsUiThread()) {
                Log.e(
                    "ImgLySdk",
                    "Please call FontAsset cacheExternalAsset() before you use external asset in main thread."
                )
                ThreadUtils.getWorker().addTask(
                    object : ThreadUtils.d_2("font_loader" + System.identityHashCode(this@FontAsset)) {
                        override fun run() {
                            Log.e("ImgLySdk", "Preload FontAsset")
                            cacheExternalAsset2()
                        }
                    })
                // The caller gets the default typeface now; a call made after the worker finishes
                // can load the cached file.
                return Typeface.DEFAULT
            }
            cacheExternalAsset2()
        } else if (targetUri != null && "file".equals(targetUri.scheme)) {
            val path = targetUri.path
            if (path != null) {
                file = File(path)
            }
        }

        var font: Typeface? = null
        // A non-null fontName wins over any file, so a file is used only when fontName is null.
        if (fontName != null) {
            font = TypefaceLoader.fromAsset(fontName)
        } else if (file != null) {
            font = TypefaceLoader.fromFile(file!!)
        }
        // When neither source yields a font, the default typeface is returned and the versioned id
        // is logged.
        if (font == null) {
            font = Typeface.DEFAULT
            Log.e("IMGLY", "Font loading error for asset with id: $versionedId")
        }
        return font
    }

    final override val assetClass: Class<out Asset>
        get() = FontAsset::class.java

    /**
     * True when uri is null or has the file scheme; it is read under the lock so it does not race
     * with a copy in progress.
     */
    val isLocal: Boolean
        get() {
            lock.lock()
            try {
                val targetUri = uri
                if (targetUri == null || "file" == targetUri.scheme) {
                    return true
                }
            } finally {
                lock.unlock()
            }
            return false
        }

    final override fun describeContents(): Int {
        return 0
    }

    /**
     * Marked final, so subclasses cannot add parcel fields, and CREATOR always rebuilds a plain
     * FontAsset.
     */
    final override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(fontName)

        lock.lock()
        try {
            dest.writeSerializable(file)
            dest.writeParcelable(uri, flags)
        } finally {
            lock.unlock()
        }
        dest.writeByte(if (external) 1.toByte() else 0.toByte())
        dest.writeFloat(offset)
        dest.writeFloat(scale)
    }

    companion object {
        @JvmField
        var fallbackName: String? = null

        @JvmField
        var DEFAULT: FontAsset = object : FontAsset("DEFAULT", "") {
            override fun getTypeface(): Typeface {
                return Typeface.DEFAULT
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FontAsset?> = object : Parcelable.Creator<FontAsset?> {
            override fun createFromParcel(`in`: Parcel): FontAsset {
                return FontAsset(`in`)
            }

            override fun newArray(size: Int): Array<FontAsset?> {
                return arrayOfNulls(size)
            }
        }
    }
}
