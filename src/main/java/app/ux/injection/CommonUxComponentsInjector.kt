/*
 * Declares the hooks that receive shared UI widgets; an implementation is passed to setInjector,
 * after which the style functions route font text views, dialog buttons and dialog titles to the
 * matching methods.
 */
package app.ux.injection

import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.CommonAlertDialog
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle

interface CommonUxComponentsInjector {
    fun injectDialogFactory(commonAlertDialog: CommonAlertDialog)
    fun injectDialogButtons(fontTextView: DialogButtons)
    fun injectFontTextView(fontTextView: FontTextView)
    fun injectDialogTitle(fontTextView: DialogTitle)
}
