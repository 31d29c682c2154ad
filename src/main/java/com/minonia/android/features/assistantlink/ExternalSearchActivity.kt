/*
 * Entry activity for assistant search requests: it reads the query only for the search action,
 * logs it and hands off to the app launcher.
 */
package com.minonia.android.features.assistantlink

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher
import com.minonia.android.util.Logger
import dagger.android.AndroidInjection

class ExternalSearchActivity : AppCompatActivity() {

  lateinit var log: Logger
  lateinit var activityLauncher: ActivityLauncher

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before log and activityLauncher are read; both are lateinit and would throw if
    // touched first.
    AndroidInjection.inject(this)
    val searchTerm =
      if (intent.action == "com.google.android.gms.actions.SEARCH_ACTION") {
        intent.getStringExtra("query")
      } else {
        null
      }
    log.i(TAG, "onCreate, search term: $searchTerm")
    activityLauncher.launchApp(this)
  }

  companion object {
    private const val TAG = "ExternalSearchActivity"
  }
}
