package ly.img.android.lannovo.ui.activity

import android.content.Intent
import ly.img.android.AppContext
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

/**
 * Base of the editor activities: the activity base [d_2] with a state handler that is always
 * there, and results of started activities delivered to an [ActivityResultListener].
 */
open class ImgLyActivity : d_2() {

    /**
     * The session's state handler, created from the intent's settings list on first use.
     */
    val stateHandler: StateHandler
        @JvmName("requireStateHandler")
        get() = getStateHandler() ?: throw IllegalStateException("The editor was started without a settings list")

    /**
     * Called on the worker thread with the result of an activity started by
     * [startActivityForResult].
     */
    interface ActivityResultListener {
        fun onResult(resultCode: Int, intent: Intent)
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        AppContext.init(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Starts the intent and hands its result to the listener. A result without data comes as an
     * empty intent.
     */
    fun startActivityForResult(intent: Intent, listener: ActivityResultListener) {
        i(intent, object : d_3 {
            override fun a(resultCode: Int, data: Intent?) {
                listener.onResult(resultCode, data ?: Intent())
            }
        })
    }
}
