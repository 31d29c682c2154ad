/*
 * Button that takes its typeface from a font-weight attribute, resolved through the injected
 * TypefaceResolver with the CustomTypefaceSpan config.
 */
package com.bridato.syncdrive.android.ui.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.Button
import com.minonia.android.di.UiInjector
import typeface.CustomTypefaceSpan
import javax.inject.Inject
import app.typeface.TypefaceResolver

@SuppressLint("AppCompatCustomView")
open class FontButtonView : Button {

    @Inject
    lateinit var typefaceLoader: TypefaceResolver
    @Inject
    lateinit var fontConfig: CustomTypefaceSpan

    /**
     * Injection runs first so both lateinit fields are set before the lookup; the application
     * context must implement UiInjector.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (context.applicationContext as UiInjector).injectFontButtonView(this)
        // With no attributes, or in layout preview, the default typeface stays.
        if (attrs == null || isInEditMode) {
            return
        }
        val a = context.obtainStyledAttributes(attrs, androidx.compose.foundation.text.b_2.f)
        // Reads attribute index 0 of the styleable array, defaulting to weight 0 when it is
        // absent.
        val fontWeight = a.getInt(0, 0)
        typefaceLoader.getTypeface(fontConfig, fontWeight)?.let {
            // The subpixel flag is added only when a typeface was resolved.
            paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
            typeface = it
        }
        a.recycle()
    }

    /**
     * Delegates straight to Button: no injection and no typeface lookup happen on this path.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
