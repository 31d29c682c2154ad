/*
 * RecyclerView base that ties itself to the editor's StateHandler: it obtains the handler when
 * constructed and is registered as an owner only while attached to a window.
 */
package ly.img.android.lannovo.backend.views.abstracts

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.lannovo.backend.model.state.manager.StateHandler
import ly.img.android.lannovo.backend.model.state.manager.StateHandlerOwner

open class ImgLyUiRecyclerView : RecyclerView, StateHandlerOwner {

    @Throws(StateHandler.StateHandlerNotFoundException::class)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    final override val stateHandler: StateHandler

    @Throws(StateHandler.StateHandlerNotFoundException::class)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        resources.displayMetrics.density
        // Edit-mode previews get a standalone StateHandler; otherwise the lookup in the view's
        // context may throw StateHandlerNotFoundException, which both constructors declare.
        if (isInEditMode) {
            stateHandler = StateHandler(context)
        } else {
            stateHandler = StateHandler.findInViewContext(context)
        }

    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        stateHandler.registerOwner(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stateHandler.unregisterOwner(this)
    }

}
