/*
 * Builds a backup action row by inflating one of two layouts, chosen by the first boolean in the
 * styled attribute set b_2.a. It hands the child views to callers through getters, so they can
 * fill in text, icons and the checkbox state. Every view is looked up once in the constructor, so
 * each getter returns the same instance every time. centerVertically and makeHorizontal change the
 * inflated root after construction.
 */
package com.bridato.syncdrive.android.ui.gui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.text.b_2
import com.minonia.android.di.UiInjector
import com.minonia.pcloud.android.syncdrive.R
import app.fonts.FontUtil
import javax.inject.Inject

@SuppressLint("InflateParams")
open class BackupActionView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    @Inject
    lateinit var fontProvider: FontUtil
    private lateinit var inflater: LayoutInflater
    private lateinit var rootLayout: LinearLayout

    /**
     * Nullable because only the non-gallery layout looks this view up; it stays null for the
     * gallery variant, and getItemsToBackupEndText returns that null.
     */
    private var itemsToBackupEndText: TextView? = null

    private lateinit var itemsToBackup: TextView

    private lateinit var itemsSize: TextView

    private lateinit var messageInfo: TextView

    private lateinit var itemTypeIcon: ImageView

    private lateinit var backupActionInfo: TextView

    private lateinit var autoCheckBox: CheckBox

    private lateinit var separatorLine: View

    init {
        (context.applicationContext as UiInjector).injectBackupActionView(this)
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val a = context.obtainStyledAttributes(attrs, b_2.a, 0, 0)
        val isGallery: Boolean
        // Reading sits in try/finally so the TypedArray is recycled even if getBoolean throws;
        // when the attribute is absent, the non-gallery layout is used.
        try {
            isGallery = a.getBoolean(0, false)
        } finally {
            a.recycle()
        }
        rootLayout = if (isGallery) {
            // Inflated with no parent, so layout_* attributes on the layout's root are ignored and
            // addView later applies default FrameLayout params.
            inflater.inflate(R.layout.backup_action_view_gallery, null) as LinearLayout
        } else {
            val layout = inflater.inflate(R.layout.backup_action_view, null) as LinearLayout
            itemsToBackupEndText = layout.findViewById(R.id.items_to_backup_end_text)
            layout
        }

        // Each of these ids must exist in both layouts; a missing one makes findViewById return
        // null, and assigning that to a non-null property throws.
        itemsToBackup = rootLayout.findViewById(R.id.items_to_backup)
        itemsSize = rootLayout.findViewById(R.id.items_size)
        messageInfo = rootLayout.findViewById(R.id.message_info)
        itemTypeIcon = rootLayout.findViewById(R.id.backup_action_item_type)
        backupActionInfo = rootLayout.findViewById(R.id.backup_action_info)
        autoCheckBox = rootLayout.findViewById(R.id.backup_action_auto_check)
        separatorLine = rootLayout.findViewById(R.id.backup_action_separator_line)
        autoCheckBox.typeface = fontProvider.getTypeface("RobotoRegular.ttf")
        addView(rootLayout)
    }

    fun getBackupActionInfo(): TextView {
        return backupActionInfo
    }

    fun getAutoCheckBox(): CheckBox {
        return autoCheckBox
    }

    fun getItemsToBackupEndText(): TextView? {
        return itemsToBackupEndText
    }

    fun getItemTypeIcon(): ImageView {
        return itemTypeIcon
    }

    fun getItemsSize(): TextView {
        return itemsSize
    }

    fun getItemsToBackup(): TextView {
        return itemsToBackup
    }

    fun getMessageInfo(): TextView {
        return messageInfo
    }

    fun getSeparatorLine(): View {
        return separatorLine
    }

    fun centerVertically() {
        rootLayout.gravity = Gravity.CENTER_VERTICAL
    }

    fun makeHorizontal() {
        rootLayout.orientation = LinearLayout.HORIZONTAL
    }
}
