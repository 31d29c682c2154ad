package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.minonia.pcloud.android.syncdrive.R

/**
 * A confirm popup laid over the editor's root view: a title, a text and an agree and a disagree
 * button. The listener set with [d] gets true for agree and false for disagree (or back).
 */
open class e_2(context: Context) : LinearLayout(context) {

    private var listener: ((Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        setBackgroundColor(0xE6000000.toInt())
        addText(R.id.titleText, null)
        addText(R.id.contentText, null)
        addText(R.id.agreeButton, context.getString(R.string.lannovo_editor_accept)).setOnClickListener {
            close(true)
        }
        addText(R.id.disagreeButton, context.getString(R.string.lannovo_editor_cancel)).setOnClickListener {
            close(false)
        }
    }

    private fun addText(id: Int, text: String?): TextView {
        val view = TextView(context)
        view.id = id
        view.gravity = Gravity.CENTER
        view.setTextColor(0xFFFFFFFF.toInt())
        if (text != null) view.text = text
        addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return view
    }

    /**
     * Sets the listener that gets the user's answer.
     */
    fun d(listener: (Boolean) -> Unit) {
        this.listener = listener
    }

    /**
     * Shows the popup over [rootView] (or over the view group that holds it).
     */
    fun e(rootView: View) {
        val parent = (rootView as? ViewGroup) ?: (rootView.rootView as ViewGroup)
        parent.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Removes the popup and hands [agreed] to the listener.
     */
    fun close(agreed: Boolean) {
        (parent as? ViewGroup)?.removeView(this)
        listener?.invoke(agreed)
    }

    companion object {
        /**
         * Closes the open popups over [rootView] as declined.
         *
         * @return true if a popup was open.
         */
        @JvmStatic
        fun a(rootView: View): Boolean {
            val parent = (rootView as? ViewGroup) ?: (rootView.rootView as? ViewGroup) ?: return false
            var closed = false
            for (i in parent.childCount - 1 downTo 0) {
                val child = parent.getChildAt(i)
                if (child is e_2) {
                    child.close(false)
                    closed = true
                }
            }
            return closed
        }
    }
}
