package ly.img.android.lannovo.utils

import android.content.Context
import android.view.OrientationEventListener

/**
 * Follows the rotation of the device while the editor is shown; one instance for the app.
 */
class OrientationSensor private constructor(context: Context) : OrientationEventListener(context) {

    /**
     * The last device rotation in degrees, rounded to a multiple of 90.
     */
    @Volatile
    var orientation = 0
        private set

    override fun onOrientationChanged(degrees: Int) {
        if (degrees != ORIENTATION_UNKNOWN) {
            orientation = ((degrees + 45) / 90 % 4) * 90
        }
    }

    /**
     * Stops following the device rotation.
     */
    fun f() {
        disable()
    }

    companion object {
        @Volatile
        private var instance: OrientationSensor? = null

        /**
         * @return the app's orientation sensor, created on first use.
         */
        @JvmStatic
        fun b(): OrientationSensor {
            return instance ?: synchronized(this) {
                instance ?: OrientationSensor(ly.img.android.c_2.b()).also { instance = it }
            }
        }
    }
}
