/*
 * Inflates the backup status row after field injection and passes its standalone status text view
 * to the injected BackupStatusHelper, which updates it from then on.
 */
package com.minonia.android.features.homescreen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bridato.syncdrive.android.ui.util.BackupStatusHelper
import com.minonia.android.di.InjectionComponent
import com.minonia.pcloud.android.syncdrive.R
import javax.inject.Inject

open class StatusItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Display current Backup status.
     */
    @JvmField
    @Inject
    var statusHelper: BackupStatusHelper? = null

    private val statusItemLayout: LinearLayout
    private val pendingStatusContainer: View
    private lateinit var layoutInflater: LayoutInflater

    init {
        (context.applicationContext as InjectionComponent).injectStatusItemView(this)
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // With this as the root, inflate returns the root itself, which is why the cast to
        // LinearLayout succeeds.
        statusItemLayout = layoutInflater.inflate(R.layout.status_item, this) as LinearLayout

        val backupStatusIndicator = statusItemLayout.findViewById<View>(R.id.backup_status_indicator) as ImageView
        val backupStatusText = statusItemLayout.findViewById<View>(R.id.backup_status_text) as TextView
        pendingStatusContainer = statusItemLayout.findViewById(R.id.pending_status_container) as View
        val backupCheckingText = statusItemLayout.findViewById<View>(R.id.backup_checking_text) as TextView
        val pendingStatusProgressBar = statusItemLayout.findViewById<View>(R.id.pending_status_progress_bar) as ProgressBar


        // Relies on injection at the top of init having set statusHelper; if it is still null, the
        // !! throws during construction.
        statusHelper!!.setStandaloneTextView(statusItemLayout.findViewById<View>(R.id.backup_status_standalone_text) as TextView)
    }


}
