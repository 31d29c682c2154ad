/*
 * A TextView that applies a custom typeface chosen by an integer attribute in its layout XML.
 * Construction first injects the font helper and typeface provider from the application, and then
 * resolves the typeface through them.
 */
package com.bridato.syncdrive.android.ui.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import com.bridato.syncdrive.android.ui.util.FontHelper
import com.minonia.android.di.InjectionComponent
import javax.inject.Inject
import widgets.ui.carousel.theme.res.CarouselStyleable

@SuppressLint("AppCompatCustomView")
open class FontTextView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet?,
                                                  defStyle: Int = 0) : TextView(context, attrs, defStyle) {
    @JvmField
    @Inject
    var fontHelper: FontHelper? = null
    @JvmField
    @Inject
    var typefaceProvider: TypefaceProvider? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

    /**
     * Injection must run before the attribute is read, because the typeface lookup below
     * dereferences the injected provider.
     */
    init {
        // The application context must implement InjectionComponent, or this cast throws.
        val app = context.applicationContext as InjectionComponent?
        app!!.inject(this)
        // No lookup happens in layout preview or without XML attributes, so the default typeface
        // stays.
        if (attrs != null && !isInEditMode) {
            val a = context.obtainStyledAttributes(attrs, CarouselStyleable.fontTextViewAttrs)
            // Reads the first attribute of the styleable array, defaulting to 0 when it is not
            // set.
            val fontName = a.getInt(0, 0)
            val typeFace = typefaceProvider!!.getTypeface(fontHelper, fontName)
            if (typeFace != null) {
                // The typeface and subpixel text flag are set only when the provider returns a
                // typeface.
                paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
                typeface = typeFace
            }
            a.recycle()
        }
    }
}
