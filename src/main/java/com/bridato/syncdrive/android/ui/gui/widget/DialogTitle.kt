/*
 * Inflates a single title text view, gives it the dialog title typeface from the injected font
 * helpers, and takes its starting text from attribute 0 of CarouselStyleable.DIALOG_TITLE.
 * Injection has to run before the inflater is used. After construction, the three setters only
 * replace the text.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.ui.view.carousel.CarouselStyleable
import com.bridato.syncdrive.android.ui.util.FontSettings
import com.bridato.syncdrive.android.ui.util.TypefaceLoader
import com.minonia.android.di.InjectionComponent
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject

class DialogTitle : FrameLayout {
    @Inject
    internal lateinit var layoutInflater: LayoutInflater

    @Inject
    internal lateinit var fontProvider: TypefaceLoader

    @Inject
    internal lateinit var settingsProvider: FontSettings

    private lateinit var titleView: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (context.applicationContext as InjectionComponent).injectDialogTitle(this)

        val view = layoutInflater.inflate(R.layout.dialog_title, null)
        titleView = view.findViewById(R.id.dialog_title)
        titleView.typeface = fontProvider.getTypeface(settingsProvider.getDialogTitleFont())
        addView(view)

        val typedArray = context.obtainStyledAttributes(attrs, CarouselStyleable.DIALOG_TITLE)
        val tempString = typedArray.getString(0)
        // A missing or empty attribute keeps whatever text the inflated layout already holds.
        if (!TextUtils.isEmpty(tempString)) {
            titleView.text = tempString
        }
        typedArray.recycle()
    }

    /**
     * res must be a string resource id, because setText looks it up and throws if no such string
     * exists.
     */
    fun setTitleRes(res: Int) {
        titleView.setText(res)
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text
    }

    fun setTitleText(text: String?) {
        titleView.text = text
    }
}
