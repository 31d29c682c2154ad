/*
 * Routes a view click by type: 0 passes it to NabSplashLogoActivity's terms-of-service handler.
 * Any other type needs an UploadHeaderFragment target and tells that fragment's parent that
 * loading started, but only if the parent implements ViewCallbacks.
 */
package com.bridato.syncdrive.android.ui.nab

import android.view.View
import app.callbacks4.ViewCallbacks
import uploadheader.UploadHeaderFragment

class ViewClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> NabSplashLogoActivity.onTermsOfServiceClick(target as NabSplashLogoActivity, v)
            else -> {
                val fragment = target as UploadHeaderFragment
                val parent = fragment.parentFragment
                if (parent is ViewCallbacks) {
                    (parent as ViewCallbacks).onLoadStarted()
                }
            }
        }
    }
}
