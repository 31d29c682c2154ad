package com.minonia.android.trash.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.minonia.android.trash.ui.databinding.TrashCanFragmentContainerBinding
import com.minonia.android.trash.ui.view.TrashCanActivity
import common.IntentHelper
import app.producers.IntentFactory
import launcher.TrashCanFeatureLauncher

/**
 * Entry point for the trash can feature. It builds the launch intent for TrashCanActivity, or
 * shows the same container inside Compose.
 */
class TrashCanLauncher(private val intentFactory: IntentFactory) : TrashCanFeatureLauncher {
    override fun createIntent(context: Context): Intent {
        return IntentHelper.createIntent(intentFactory, context, TrashCanActivity::class.java)
    }

    @Composable
    override fun TrashCanContentView() {
        // Inflates the fragment container layout through view binding, so the Compose path hosts
        // the same screen as the activity.
        AndroidViewBinding(TrashCanFragmentContainerBinding::inflate)
    }
}
