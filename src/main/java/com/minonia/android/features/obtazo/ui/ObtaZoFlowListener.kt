/*
 * Callbacks that a hosting activity forwards to a flow component: lifecycle steps, attaching and
 * detaching the host, dialog show and dismiss, and activity results.
 */
package com.minonia.android.features.obtazo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

interface ObtaZoFlowListener {
    fun onInitialize(hostingActivity: Activity)
    fun onAttach(context: Context?)
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDismiss(dialog: Activity)
    fun attach(hostingActivity: Activity)
    fun detach()
    fun onShow(dialog: Activity)
    fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?)
}
