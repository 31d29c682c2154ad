/*
 * Launches its pager with an intent whose adapter_type is DOCUMENT. The intent is built on first
 * use and the same one is returned afterwards.
 */
package com.bridato.syncdrive.android.ui.gui.fragments

import android.content.Intent
import app.producers.IntentFactory

class DocumentsFragment : GridListViewPagerFragment() {
    lateinit var adapter: IntentFactory

    private val documentsIntent: Intent by lazy {
        Intent().apply {
            putExtra("adapter_type", "DOCUMENT")
        }
    }

    override fun createLaunchIntent(): Intent {
        return documentsIntent
    }
}
