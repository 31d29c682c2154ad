/*
 * Every getter reads one value from a TypedArray, ORs that array's changing-configuration bits
 * into a running mask and returns the value unchanged. The mask therefore grows over all reads
 * made through one instance and is never cleared. The held XmlPullParser is passed to the named
 * lookups so they can fall back to the default when the XML lacks the named attribute.
 */
package vector

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

/**
 * Reads vector attributes through the AndroidX compat helpers and collects the
 * configuration changes of every typed array it reads from.
 */
internal class VectorParser(
    private val parser: XmlPullParser
) {

    /**
     * This bit mask is built only by OR, so it only gains bits; equals and hashCode depend on it.
     */
    private var configChanges: Int = 0

    fun getDimension(array: TypedArray, index: Int): Float {
        // The return inside apply leaves the function with the read value, after its
        // configurations are merged.
        array.getDimension(index, 0f).apply {
            addConfigChanges(array.changingConfigurations)
            return this
        }
    }

    fun getFloat(array: TypedArray, index: Int): Float {
        array.getFloat(index, 0f).apply {
            addConfigChanges(array.changingConfigurations)
            return this
        }
    }

    fun getInt(array: TypedArray): Int {
        // Reads the fixed index 6 and returns -1 when that attribute is absent.
        array.getInt(6, -1).apply {
            addConfigChanges(array.changingConfigurations)
            return this
        }
    }

    fun getAutoMirrored(array: TypedArray): Boolean {
        TypedArrayUtils.getNamedBoolean(array, parser, "autoMirrored", 5, false).apply {
            addConfigChanges(array.changingConfigurations)
            return this
        }
    }

    fun getColorStateList(array: TypedArray, theme: Resources.Theme?): ColorStateList {
        // The array, the held parser and the theme go to TypedArrayUtils.c, whose result is
        // returned after the merge.
        TypedArrayUtils.c(array, parser, theme).apply {
            addConfigChanges(array.changingConfigurations)
            return this
        }
    }

    fun getComplexColor(
        array: TypedArray,
        theme: Resources.Theme?,
        attrName: String,
        resourceId: Int
    ): ComplexColorCompat {
        TypedArrayUtils.d(array, parser, theme, attrName, resourceId).apply {
            addConfigChanges(array.changingConfigurations)
            return this
        }
    }

    /**
     * default is returned when the XML has no attribute called name; the merge still happens.
     */
    fun getNamedFloat(array: TypedArray, name: String, resId: Int, default: Float): Float {
        TypedArrayUtils.getNamedFloat(array, parser, name, resId, default).apply {
            addConfigChanges(array.changingConfigurations)
            return this
        }
    }

    fun getNamedInt(array: TypedArray, name: String, resId: Int, default: Int): Int {
        TypedArrayUtils.getNamedInt(array, parser, name, resId, default).apply {
            addConfigChanges(array.changingConfigurations)
            return this
        }
    }

    fun getString(array: TypedArray, index: Int): String? {
        array.getString(index).apply {
            addConfigChanges(array.changingConfigurations)
            return this
        }
    }

    /**
     * The merged bits come from the array just obtained; the array is not recycled here, so the
     * caller owns it.
     */
    fun obtainAttributes2(
        res: Resources,
        theme: Resources.Theme?,
        attr: AttributeSet,
        styleable: IntArray
    ): TypedArray {
        TypedArrayUtils.obtainAttributes(res, theme, attr, styleable).apply {
            addConfigChanges(this.changingConfigurations)
            return this
        }
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$parser, config=$configChanges)"
    }

    /**
     * Example: a mask of 0x1 merged with 0x4 becomes 0x5, and merging 0x4 again leaves 0x5.
     */
    private fun addConfigChanges(config: Int) {
        configChanges = configChanges or config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorParser) return false
        if (parser != other.parser) return false
        return configChanges == other.configChanges
    }

    override fun hashCode(): Int {
        return parser.hashCode() * 31 + configChanges.hashCode()
    }

    fun getXmlParser() = parser

}
