package render.service

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import ly.img.android.lannovo.backend.model.state.manager.StateHandler

object RenderServiceLauncher {
    // Looked up by name, as the render service class may not be present.
    private val renderServiceClass: Class<*>?

    init {
        // The class is looked up once, on first use of this object; a ClassNotFoundException
        // leaves it null.
        var serviceClass: Class<*>? = null
        try {
            serviceClass = Class.forName("ly.img.android.lannovo.backend.operator.headless.RenderService")
        } catch (e : ClassNotFoundException) { }

        renderServiceClass = serviceClass
    }

    private val renderServiceAvailable = renderServiceClass != null

    /**
     * Starts the render service if it is available.
     *
     * @param context required for starting services
     * @param stateHandler whose id is passed to the service
     * @param broadcastAction passed to the service as the broadcast action
     * @param broadcastPermission passed to the service as the broadcast permission
     */
    @JvmStatic
    fun startRenderService(context: Context,
                           stateHandler: StateHandler,
                           broadcastAction: String,
                           broadcastPermission: String) {
        // Without the service class this call does nothing and raises no error.
        if (renderServiceAvailable) {
            val serviceIntent = Intent(context, renderServiceClass)
            serviceIntent.putExtra("STATE_HANDLER_ID", stateHandler.k())
            serviceIntent.putExtra("BROADCAST_ACTION", broadcastAction)
            serviceIntent.putExtra("BROADCAST_PERMISSION", broadcastPermission)
            // On Android 8 and later, a service started this way must call startForeground soon
            // after, or the system stops it.
            ContextCompat.startForegroundService(context, serviceIntent)
        }
    }
}
