/*
 * One click listener that serves two kinds of target. Type 0 toggles the trash fragment's sort
 * order, and any other type finishes the swiper.
 */
package trash.ui

import android.view.View
import com.minonia.android.trash.ui.view.TrashCanFragment
import com.minonia.android.whatsnew.views.SwiperControl

class ClickHandler(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The target is cast according to the type, so a target that does not match its type
        // throws ClassCastException on click.
        when (type) {
            0 -> {
                val fragment = target as TrashCanFragment
                fragment.toggleSortOrder()
            }
            else -> {
                val swiper = target as SwiperControl
                SwiperControl.onFinishClicked(swiper)
            }
        }
    }
}
