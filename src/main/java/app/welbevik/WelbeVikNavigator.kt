package app.welbevik

import android.content.Context
import android.content.Intent
import com.minonia.android.features.welbevik.view.WelbeVikActivity
import app.producers.IntentFactory
import app.picker.PickerAction

internal class WelbeVikNavigator constructor(private val intentFactory: IntentFactory) {
    /**
     * Opens WelbeVikActivity with the title and the nullable picker action as extras under
     * fixed keys.
     */
    fun createIntent(context: Context, title: String, type: PickerAction?): Intent =
            with(intentFactory) {
                Intent(context, WelbeVikActivity::class.java).apply {
                    putExtra("album_handler_title", title)
                    putExtra("album_handler_action", type)
                }
            }
}
