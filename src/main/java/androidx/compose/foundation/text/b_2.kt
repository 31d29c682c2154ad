package androidx.compose.foundation.text

import android.text.TextPaint
import app.feature.id.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizationManager
import com.minonia.mobilecomponents.android.common.ux.localization.LocalizedArgument
import com.minonia.mobilecomponents.android.common.ux.localization.exception.LocalizationError
import com.minonia.pcloud.android.syncdrive.R
import localization.format.PlaceholderFormatterIdentifier
import kotlin.math.roundToInt

/**
 * Shared helpers merged into one object: the attribute sets of several custom views and layouts,
 * two feature identifiers, placeholder formatting of localized strings and text-paint alpha.
 */
object b_2 {

    /** Attributes of the back-up action view: index 0 selects the gallery layout. */
    @JvmField
    val a: IntArray = R.styleable.BackupActionView

    /** Drawable and inset attributes of the decorated image view. */
    @JvmField
    val c: IntArray = R.styleable.DecoratedRecyclingImageView

    /** Text attributes of the decorated image view. */
    @JvmField
    val d: IntArray = R.styleable.DecoratedRecyclingImageViewText

    /** Attributes of the music controls view: index 1 shows the shuffle button. */
    @JvmField
    val e: IntArray = R.styleable.MusicControlsView

    /** Attributes of the font button: index 0 is the font weight. */
    @JvmField
    val f: IntArray = R.styleable.FontButtonView

    /** Attributes of a grid element of a pattern layout. */
    @JvmField
    val g: IntArray = R.styleable.PatternLayoutGrid

    /** Attributes of the pattern element of a pattern layout. */
    @JvmField
    val h_3: IntArray = R.styleable.PatternLayoutPattern

    /** Attributes of a tile element of a pattern layout. */
    @JvmField
    val i: IntArray = R.styleable.PatternLayoutTile

    /** The feature that moves the secure repository into its own database. */
    @JvmStatic
    fun d(): FeatureIdentifier = FeatureIdentifier("PrivateRepoMigrationEnabled")

    /** The feature of the new private folder experience. */
    @JvmStatic
    fun e(): FeatureIdentifier = FeatureIdentifier("newPrivateFolderEnabled")

    /** Sets the paint's alpha from a fraction between 0 and 1; NaN leaves it unchanged. */
    @JvmStatic
    fun h(paint: TextPaint, alpha: Float) {
        if (!alpha.isNaN()) {
            paint.alpha = (alpha.coerceIn(0f, 1f) * 255f).roundToInt()
        }
    }

    /**
     * Fills the placeholders of a localized string. A placeholder is written `{name}`, or
     * `{name,formatter}` or `{name,formatter,option=value,...}` to render the argument with one of
     * the manager's formatters and its options. `{{` and `}}` stand for literal braces.
     *
     * @throws LocalizationError when a placeholder names no argument, a formatter is not
     * registered, or a brace is not closed
     */
    @JvmStatic
    @Throws(LocalizationError::class)
    fun g(template: String, args: HashMap<String, LocalizedArgument>, manager: LocalizationManager): String {
        val out = StringBuilder(template.length)
        var index = 0
        while (index < template.length) {
            val ch = template[index]
            if (ch == '{' && index + 1 < template.length && template[index + 1] == '{') {
                out.append('{')
                index += 2
                continue
            }
            if (ch == '}' && index + 1 < template.length && template[index + 1] == '}') {
                out.append('}')
                index += 2
                continue
            }
            if (ch != '{') {
                out.append(ch)
                index++
                continue
            }
            val end = template.indexOf('}', index + 1)
            if (end < 0) {
                throw LocalizationError(LocalizationError.ErrorType.InvalidValue, "unclosed placeholder")
            }
            out.append(formatPlaceholder(template.substring(index + 1, end), args, manager))
            index = end + 1
        }
        return out.toString()
    }

    private fun formatPlaceholder(
        body: String,
        args: HashMap<String, LocalizedArgument>,
        manager: LocalizationManager,
    ): String {
        val parts = body.split(',').map { it.trim() }
        val name = parts[0]
        val argument = args[name]
            ?: throw LocalizationError(LocalizationError.ErrorType.UndeclaredPlaceholder, name)
        if (parts.size < 2 || parts[1].isEmpty()) {
            return argument.toString()
        }
        val formatter = manager.getFormatters()[PlaceholderFormatterIdentifier(parts[1])]
            ?: throw LocalizationError(LocalizationError.ErrorType.UndeclaredFormatter, parts[1])
        val options = HashMap<String, String>()
        for (option in parts.drop(2)) {
            val separator = option.indexOf('=')
            if (separator > 0) {
                options[option.substring(0, separator).trim()] = option.substring(separator + 1).trim()
            }
        }
        return formatter.format(argument, options)
    }
}
