/*
 * Sends font text views, dialog buttons and dialog titles to one file-level injector for styling;
 * setInjector must run before any style function, or reading the lateinit variable throws.
 */
@file:JvmName("CommonUxComponents")

package app.ux.injection

import com.minonia.mobilecomponents.android.common.ux.customViews.FontTextView
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle

/**
 * Each setInjector call replaces it, so the latest injector serves all later calls.
 */
private lateinit var commonUxCustomComponentsInjector: CommonUxComponentsInjector

fun setInjector(injector: CommonUxComponentsInjector) {
    commonUxCustomComponentsInjector = injector
}

fun styleFontTextView(fontTextView: FontTextView) {
    commonUxCustomComponentsInjector.injectFontTextView(fontTextView)
}

fun styleDialogButtons(dialogButtons: DialogButtons) {
    commonUxCustomComponentsInjector.injectDialogButtons(dialogButtons)
}

fun styleDialogTitle(dialogTitle: DialogTitle) {
    commonUxCustomComponentsInjector.injectDialogTitle(dialogTitle)
}
