/*
 * Shows one PrintOption per list row by setting its title text and image resource, and routes a
 * tap anywhere on the row to the listener given at construction.
 */
package app.print.panel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.print.option.PrintOption
import com.evdavio.smartshow.R

class PrintOptionViewHolder(view: View,
                            private val listener: OnPrintOptionClickListener,
                            private val imageManager: ImageLoader) : RecyclerView.ViewHolder(view) {

    /**
     * Views are found once here, so bind only sets values when the holder is recycled.
     */
    private var titleView: TextView = view.findViewById(R.id.title)
    private var imageView: ImageView = view.findViewById(com.minonia.pcloud.android.syncdrive.R.id.image)

    interface OnPrintOptionClickListener {
        fun onPrintOptionClick(printOption: PrintOption)
    }

    fun bind(printOption: PrintOption) {
        titleView.text = printOption.title
        imageView.setImageResource(printOption.imageResId)
        // Replaced on every bind, so a recycled row reports the option it now shows rather than an
        // earlier one.
        itemView.setOnClickListener { listener.onPrintOptionClick(printOption) }
    }

    companion object {
        /**
         * The item click of a bound row: reports the option to the holder's listener.
         */
        @JvmStatic
        fun handleItemClick(holder: PrintOptionViewHolder, printOption: PrintOption) {
            holder.listener.onPrintOptionClick(printOption)
        }
    }
}
