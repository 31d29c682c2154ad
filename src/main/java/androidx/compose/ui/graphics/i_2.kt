package androidx.compose.ui.graphics

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Shared helpers: typed intent extras and clamping.
 */
object i_2 {

    /** The value limited to the range from [min] to [max]. */
    @JvmStatic
    fun c(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)

    /** The intent extra under [key], read as [type]; null when absent or of another type. */
    @JvmStatic
    fun i(intent: Intent, key: String, type: KClass<*>): Any? {
        if (!intent.hasExtra(key)) {
            return null
        }
        @Suppress("DEPRECATION")
        val value = intent.extras?.get(key) ?: return null
        return if (type.java.isInstance(value) || type.javaObjectType.isInstance(value)) value else null
    }

    /** Stores [value] as the intent extra under [key]; null removes the extra. */
    @JvmStatic
    fun m(intent: Intent, key: String, type: KClass<*>, value: Any?) {
        when (value) {
            null -> intent.removeExtra(key)
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException(
                "Intent extra \"$key\" of type ${type.qualifiedName} is neither Parcelable nor Serializable"
            )
        }
    }
}
