/*
 * Adds no behaviour of its own. Every constructor argument goes unchanged and in the same order to
 * LocalFileHashDatabase, so an instance differs from its parent only in the name and collaborators
 * it is built with.
 */
package com.minonia.android.features.privatefolder

import android.content.Context
import app.feature.Placeholder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bridato.syncdrive.android.model.configuration.ExcludePathsHelper
import com.bridato.syncdrive.android.model.thumbnails.LocalFileHashDatabase
import com.minonia.android.util.Logger
import app.download.DownloadTransport
import remote.description.FileCache
import app.producers.IntentFactory
import preferences.PreferenceStore

class PrivateFolderThumbnailLoader(
    context: Context,
    log: Logger,
    looperUtils: Placeholder,
    name: String,
    excludePathsHelper: ExcludePathsHelper,
    localBroadcastManager: LocalBroadcastManager,
    intentFactory: IntentFactory,
    preferencesEndPoint: PreferenceStore,
    localFileManager: DownloadTransport,
    typeRecognized: FileCache
) : LocalFileHashDatabase(
    context, log, looperUtils, name, excludePathsHelper, localBroadcastManager,
    intentFactory, preferencesEndPoint, localFileManager, typeRecognized
)
