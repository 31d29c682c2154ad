package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.view.View
import android.widget.TextView
import com.minonia.pcloud.android.syncdrive.R

/**
 * The popup that tells the user about an error (a broken source, a video that is too short);
 * agreeing ends the editor.
 */
class ErrorPopupView(context: Context) : e_2(context) {

    /**
     * Sets the listener that gets true when the user agrees to close the editor.
     */
    fun c(listener: (Boolean) -> Unit) {
        d(listener)
    }

    /**
     * Shows [title] and [description] over [rootView].
     */
    fun d(title: String, description: String, rootView: View) {
        findViewById<TextView>(R.id.titleText).text = title
        findViewById<TextView>(R.id.contentText).text = description
        e(rootView)
    }
}
