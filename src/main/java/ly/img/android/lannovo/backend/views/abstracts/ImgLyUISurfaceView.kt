/*
 * Base for a GL surface view that is also a canvas drawable and receives its own SurfaceHolder
 * callbacks. When the surface is created, the view clears its destroyed flag and reports the
 * surface as available to the superclass; destruction only sets the flag. Canvas drawing and size
 * changes are final no-ops.
 */
package ly.img.android.lannovo.backend.views.abstracts

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.SurfaceHolder
import ly.img.android.opengl.egl.GLSurfaceView
import ly.img.android.lannovo.backend.views.CanvasDrawable
import java.util.concurrent.atomic.AtomicBoolean

abstract class ImgLyUISurfaceView : GLSurfaceView, CanvasDrawable, SurfaceHolder.Callback {

    private val destroyed: AtomicBoolean = AtomicBoolean(false)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        resources.displayMetrics.density
        setWillNotDraw(false)
        // Registering itself here is what routes the holder's lifecycle into the final callbacks
        // below.
        holder.addCallback(this)
    }

    final override fun onDrawCanvas(canvas: Canvas) {
    }

    final override fun surfaceCreated(holder: SurfaceHolder) {
        destroyed.set(false)
        setSurfaceAvailable(true)
    }

    final override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    final override fun surfaceDestroyed(holder: SurfaceHolder) {
        destroyed.set(true)
    }
}
