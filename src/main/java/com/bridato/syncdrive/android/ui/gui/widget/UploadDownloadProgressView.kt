/*
 * A progress row that inflates a fixed layout of icon, label and progress bar into itself. Callers
 * set the icon and text through the setters and drive the bar directly through progress.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.minonia.pcloud.android.syncdrive.R

@SuppressLint("InflateParams")
class UploadDownloadProgressView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val icon: ImageView
    private val text: TextView
    private val progressBar: ProgressBar

    val progress: ProgressBar
        get() = progressBar

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent, so root layout_* attributes are ignored and addView gives the
        // view default FrameLayout params.
        val view: View = inflater.inflate(R.layout.upload_download_progress_view, null)
        icon = view.findViewById(R.id.upload_download_progress_icon)
        text = view.findViewById(R.id.upload_download_progress_text)
        progressBar = view.findViewById(R.id.upload_download_progress_bar)
        addView(view)
    }

    fun setIconResource(iconResId: Int) {
        icon.setImageResource(iconResId)
    }

    fun setText(text: CharSequence) {
        this.text.text = text
    }
}
