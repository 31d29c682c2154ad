/*
 * Inflates a row of positive, neutral and negative dialog buttons with two separators between
 * them, gives all three the dialog buttons typeface, and fills their texts and enabled states from
 * XML attributes. Dependencies are injected at the very start of the constructor because the
 * inflater and font helpers are used right after. Every setter that takes text goes through
 * configureButton, which makes the button visible and then recomputes the separators. As a result,
 * separator state follows the latest such call, while the listener-only setters touch neither
 * visibility nor separators.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import app.common.ui.view.carousel.CarouselStyleable
import com.bridato.syncdrive.android.ui.util.FontSettings
import com.bridato.syncdrive.android.ui.util.TypefaceLoader
import com.minonia.android.di.InjectionComponent
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject

class DialogButtons : FrameLayout {

    @Inject
    internal lateinit var layoutInflater: LayoutInflater

    private lateinit var positiveButton: Button

    private lateinit var neutralButton: Button

    private lateinit var negativeButton: Button

    private lateinit var firstSeparator: View

    private lateinit var secondSeparator: View

    @Inject
    internal lateinit var fontProvider: TypefaceLoader

    @Inject
    internal lateinit var settingsProvider: FontSettings

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        (context.applicationContext as InjectionComponent).injectDialogButtons(this)
        // Inflating with a null parent and then calling addView means the layout's root gets
        // FrameLayout's default layout parameters rather than any declared on it.
        val view = layoutInflater.inflate(R.layout.dialog_buttons, null)
        positiveButton = view.findViewById<Button>(R.id.dialog_button_positive)
        neutralButton = view.findViewById<Button>(R.id.dialog_button_neutral)
        negativeButton = view.findViewById<Button>(R.id.dialog_button_negative)
        firstSeparator = view.findViewById<View>(R.id.first_separator)
        secondSeparator = view.findViewById<View>(R.id.second_separator)
        addView(view)

        val typeface = fontProvider.getTypeface(settingsProvider.getDialogButtonsFont())
        negativeButton.typeface = typeface
        neutralButton.typeface = typeface
        positiveButton.typeface = typeface

        // Indices are positions in CarouselStyleable.DIALOG_BUTTONS: 5, 4 and 3 hold the positive,
        // neutral and negative texts, and 2, 1 and 0 hold their enabled flags.
        val typedArray = context.obtainStyledAttributes(attrs, CarouselStyleable.DIALOG_BUTTONS)
        var tempString = typedArray.getString(5)
        // Missing or empty text skips configureButton, so that button keeps the visibility from
        // the layout and gets no listener.
        if (!TextUtils.isEmpty(tempString)) {
            setPositiveButton(tempString, null)
        }
        tempString = typedArray.getString(4)
        if (!TextUtils.isEmpty(tempString)) {
            setNeutralButton(tempString, null)
        }
        tempString = typedArray.getString(3)
        if (!TextUtils.isEmpty(tempString)) {
            setNegativeButton(tempString, null)
        }
        // Each flag defaults to true when the attribute is absent, and it is applied whether or
        // not its button is shown.
        positiveButton.isEnabled = typedArray.getBoolean(2, true)
        neutralButton.isEnabled = typedArray.getBoolean(1, true)
        negativeButton.isEnabled = typedArray.getBoolean(0, true)
        typedArray.recycle()
    }

    /**
     * A null text or listener is passed through as is, and the button is shown regardless. The
     * colour is only ever applied, never reset, so a later call with isTextColored false keeps a
     * vz_red colour set earlier.
     */
    private fun configureButton(button: Button, text: CharSequence?, listener: View.OnClickListener?, isTextColored: Boolean = false) {
        button.text = text
        if (isTextColored) {
            button.setTextColor(resources.getColor(R.color.vz_red))
        }
        button.visibility = View.VISIBLE
        button.setOnClickListener(listener)
        setSeparatorsVisibility()
    }

    /**
     * Example: with positive and negative visible and neutral gone, the first two checks give GONE
     * for both separators, and then the last check turns the second one back on.
     */
    private fun setSeparatorsVisibility() {
        if (positiveButton.visibility == View.VISIBLE && neutralButton.visibility == View.VISIBLE) {
            firstSeparator.visibility = View.VISIBLE
        } else {
            firstSeparator.visibility = View.GONE
        }

        if (neutralButton.visibility == View.VISIBLE && negativeButton.visibility == View.VISIBLE) {
            secondSeparator.visibility = View.VISIBLE
        } else {
            secondSeparator.visibility = View.GONE
        }

        // This check overrides the GONE set just above, so one separator still divides the
        // positive and negative buttons.
        if (positiveButton.visibility == View.VISIBLE && View.GONE == neutralButton.visibility && negativeButton.visibility == View.VISIBLE) {
            secondSeparator.visibility = View.VISIBLE
        }
    }

    fun setNegativeButton(text: CharSequence?, listener: View.OnClickListener?) {
        configureButton(negativeButton, text, listener)
    }

    fun setNegativeButtonWithColor(text: CharSequence?, listener: View.OnClickListener?, isTextColored: Boolean) {
        configureButton(negativeButton, text, listener, isTextColored)
    }

    fun setNeutralButton(text: CharSequence?, listener: View.OnClickListener?) {
        configureButton(neutralButton, text, listener)
    }

    fun setNeutralButtonWithColor(text: CharSequence?, listener: View.OnClickListener?, isTextColored: Boolean) {
        configureButton(neutralButton, text, listener, isTextColored)
    }

    /**
     * Replaces only the listener, so a button that is hidden in the layout stays hidden and the
     * separators are not recomputed.
     */
    fun setNegativeClickListener(listener: View.OnClickListener?) {
        negativeButton.setOnClickListener(listener)
    }

    fun setPositiveClickListener(listener: View.OnClickListener?) {
        positiveButton.setOnClickListener(listener)
    }

    fun setPositiveButton(text: CharSequence?, listener: View.OnClickListener?) {
        configureButton(positiveButton, text, listener)
    }

    fun setPositiveButtonWithColor(text: CharSequence?, listener: View.OnClickListener?, isTextColored: Boolean) {
        configureButton(positiveButton, text, listener, isTextColored)
    }
}
