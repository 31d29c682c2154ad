/*
 * Logs at debug level, under the fragment's tag, whatever value a script run through
 * evaluateJavascript returns.
 */
package com.minonia.mobilecomponents.android.pwalauncher.ui

import android.webkit.ValueCallback

internal class EvaluateJavascriptCallback(val pwaView: PwaView) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        pwaView.log.d(PwaView.tag, "evaluateJavascript() -> %s", value)
    }
}
