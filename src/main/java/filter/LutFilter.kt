package filter

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.asset.Asset
import ly.img.android.lannovo.backend.decoder.ImageSource
import ly.img.android.lannovo.utils.ThreadUtils

/**
 * This class represents a Color Correction Filter in the LUT format that is loaded
 * from a Bitmap.
 *
 * See:
 *
 * - [FilterBase]
 *
 * - [ParameterizedFilter]
 */
open class LutFilter : FilterBase, FilterBase.FilterMarker {
    /**
     * The amount of columns inside the Bitmap.
     */
    val columns: Int
    /**
     * The amount of rows inside the Bitmap.
     */
    val rows: Int

    /**
     * lutScale is never reassigned, so this is always 1.0.
     */
    final override val scale: Float
        get() = lutScale

    final override val offset: Float
        get() = 0.0f

    /**
     * The amount of pixels of one edge of the LUT Bitmap square, -1 while unknown.
     */
    var textureSize: Int = 0
        private set
        get() {
            // get texture size from lut file if possible
            if (field == -1) {
                // When the field is -1 and ThreadUtils.j() is true, -1 is returned without
                // resolving it from lutSource.
                if (ThreadUtils.j()) {
                    return field
                }
                // The resolved size is cached in the field, so lutSource is read only once.
                field = lutSource.size.width
            }
            return field
        }

    /**
     * The bitmap source that holds the look of this lut.
     */
    private val lutSource: ImageSource

    private val lutScale: Float = 1.0f

    /**
     * Loads the lut bitmap, takes the texture size from it if still unknown and logs
     * configuration mismatches.
     */
    val lutBitmap: Bitmap
        get() {
            // Throws NullPointerException if the source yields no bitmap.
            val bitmap = lutSource.getBitmap()!!

            // Fills an unknown size from the bitmap width. Width is used because the LUT is
            // expected to be square.
            if (textureSize == -1) {
                textureSize = bitmap.getWidth()
            }

            // This only logs; a doubtful layout is still returned. For example, textureSize 512
            // allows at most 128 columns or rows, and 256 tiles in total, such as 16 x 16.
            if (rows * columns > 256 || columns > textureSize / 4 || rows > textureSize / 4) {
                Log.i("Lut", "Warning: ColorLut configuration seems to be wrong")
            }

            // A size mismatch is logged only; the bitmap is still returned.
            if (textureSize != bitmap.getWidth() || textureSize != bitmap.getHeight()) {
                Log.e("Lut",
                    "Error: ColorLut bitmap image size do not match \"textureSize\" configuration. The result will be wrong or in bad quality!")
            }

            return bitmap
        }

    final override val assetClass: Class<out Asset>
        get() = FilterBase::class.java

    /**
     * Constructor to create a Lut based filter.
     *
     * @param name           The name of the filter.
     * @param lutImageSource The Lut image source
     * @param columns        The amount of columns inside the Bitmap.
     * @param rows           The amount of rows inside the Bitmap.
     * @param textureSize    The edge size of the Bitmap in pixels; must be a power of 2
     */
    constructor(name: String, lutImageSource: ImageSource, columns: Int, rows: Int, textureSize: Int) : super(name) {
        this.lutSource = lutImageSource
        this.columns = columns
        this.rows = rows
        this.textureSize = textureSize

        // A power of two has one set bit, so n and (n-1) is 0. For example, 512 and 511 gives 0
        // and passes, while 500 and 499 is non-zero and throws. A value of -1 also throws here.
        if (textureSize and textureSize - 1 != 0) {
            throw RuntimeException("TextureSize must be pow of 2!: 64, 128, 256, 512, 1024, 2048, 4096")
        }

        // This is the same check as in lutBitmap and only logs a warning.
        if (columns * rows > 256 || columns > textureSize / 4 || rows > textureSize / 4) {
            Log.i("Lut", "Warning: ColorLut configuration seems to be wrong")
        }
    }

    /**
     * The write order must match the parcel constructor: columns, rows, textureSize, then
     * lutSource.
     */
    final override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(columns)
        parcel.writeInt(rows)
        parcel.writeInt(textureSize)
        parcel.writeParcelable(lutSource, flags)
    }

    /**
     * Short cut constructor to have a parcelable object.
     *
     * @param parcel The parcel to load from.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        columns = parcel.readInt()
        rows = parcel.readInt()
        // A parcelled -1 is kept, so the size is resolved later by the getter.
        textureSize = parcel.readInt()
        // Throws if the parcel holds no ImageSource.
        lutSource = parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
    }

    /**
     * Compares the inner [ImageSource] and the lut specific values
     * rows
     * and
     * columns
     *
     * @param o The other object to compare with.
     * @return true is this is exact the same.
     * @see Object.equals
     */
    final override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val lutFilter = o as LutFilter

        // Only columns, rows and lutSource are compared; textureSize and base state are not.
        if (columns != lutFilter.columns) return false
        if (rows != lutFilter.rows) return false
        return lutSource == lutFilter.lutSource
    }

    /**
     * @return the hashCode from inner [ImageSource] and the lut specific values
     * rows
     * and
     * columns
     */
    final override fun hashCode(): Int {
        // Uses the same fields as equals, so equal filters get equal hash codes.
        var result = columns
        result = result * 31 + rows
        result = result * 31 + lutSource.hashCode()
        return result
    }

    final override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LutFilter> = object : Parcelable.Creator<LutFilter> {
            override fun createFromParcel(source: Parcel): LutFilter {
                return LutFilter(source)
            }

            override fun newArray(size: Int): Array<LutFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
