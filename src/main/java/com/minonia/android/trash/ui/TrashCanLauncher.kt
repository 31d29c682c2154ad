/*
 * Opens the trash can screen in two ways. createIntent builds an intent for TrashCanActivity
 * through CommonUtils and the injected intent factory. Content embeds the trash can fragment
 * container inside Compose by inflating its view binding.
 */
package com.minonia.android.trash.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.minonia.android.trash.ui.databinding.TrashCanFragmentContainerBinding
import com.minonia.android.trash.ui.view.TrashCanActivity
import clientsync.CommonUtils
import app.producers.IntentFactory
import app.api.session.IntentComposeHost

class TrashCanLauncher(private val intentFactory: IntentFactory) : IntentComposeHost {
    override fun createIntent(context: Context): Intent {
        return CommonUtils.newIntent(intentFactory, context, TrashCanActivity::class.java)
    }

    @Composable
    override fun Content() {
        AndroidViewBinding(TrashCanFragmentContainerBinding::inflate)
    }
}
