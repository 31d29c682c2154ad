/*
 * Shows one connections data class tile: an icon, a name, an item count and a backup prompt that
 * carries an inline icon. setDataClass picks the resources by a case-insensitive name and builds
 * the prompt. setSyncEnabled switches between showing name plus count and showing only the prompt.
 * setItemCount fills the count. The navigationFrom value is read when a click happens, so
 * setNavigationFrom takes effect whether it is called before or after setDataClass.
 */
package com.minonia.android.features.homescreen.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.ui.gui.activities.ConnectionsViewPager
import com.bridato.syncdrive.android.ui.util.DrawableHelper
import com.minonia.android.di.InjectionComponent
import com.minonia.pcloud.android.syncdrive.R
import core.navigation.intent.IntentFactory
import core.navigation.launcher.ActivityNavigator
import java.text.NumberFormat
import java.util.Locale
import java.util.Objects
import javax.inject.Inject

/**
 * Shows one connections data class (contacts, messages or calls) on the card.
 */
open class ConnectionsDataClassView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @JvmField
    @Inject
    var intentFactory: IntentFactory? = null
    @JvmField
    @Inject
    var activityNavigator: ActivityNavigator? = null
    @JvmField
    @Inject
    var helper: DrawableHelper? = null
    @JvmField
    @Inject
    var preferencesEndPoint: PreferencesEndPoint? = null
    /**
     * Sent as the navigation_from extra by both click listeners; null until setNavigationFrom is
     * called.
     */
    private var navigationFrom: String? = null

    private val icon: ImageView
    private val nameView: TextView

    private val itemCountView: TextView
    private val backUpText: TextView
    private val iconLayout: LinearLayout
    @JvmField
    protected var layoutInflater: LayoutInflater

    /**
     * context must be non-null here and its application context must implement InjectionComponent;
     * otherwise the !! or the cast throws.
     */
    init {
        (context!!.applicationContext as InjectionComponent).injectConnectionsDataClassView(this)
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = layoutInflater.inflate(R.layout.connections_dataclass_view, this)
        icon = rootView.findViewById<View>(R.id.dcicon) as ImageView
        nameView = rootView.findViewById<View>(R.id.dcname) as TextView
        itemCountView = rootView.findViewById<View>(R.id.dcitemCount) as TextView
        backUpText = rootView.findViewById<View>(R.id.backUpText) as TextView
        iconLayout = rootView.findViewById<View>(R.id.icon_layout) as LinearLayout
    }

    /**
     * Starts false, so isEnabled reports false until setSyncEnabled is called.
     */
    private var enabled = false

    /**
     * Appends the uppercased state, using the default locale, after the prompt string and a space,
     * so "Contacts" becomes "CONTACTS". The icon span then replaces the first character of the
     * text.
     */
    private fun setBackupText(dcodeState: String) {
        val text = resources.getString(R.string.backup_text_dc) + " " + dcodeState.uppercase(Locale.getDefault())
        val ss = SpannableStringBuilder(text)
        Objects.requireNonNull(helper)
        // The image span needs a bitmap, so vector drawables are drawn onto one first.
        val drawable: Drawable? = context.getDrawable(R.drawable.asset_connections_backup)
        val bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        } else {
            // Any other drawable type lands here, and so does a null from getDrawable, since null
            // is not a VectorDrawable; both throw.
            if (drawable !is VectorDrawable) {
                throw IllegalArgumentException("unsupported drawable type")
            }
            // The bitmap takes the drawable's intrinsic size, and ARGB_8888 keeps its transparent
            // pixels.
            bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
        }
        // Covers index 0 only; the text always has at least one character because of the joining
        // space.
        ss.setSpan(ImageSpan(context, bitmap), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        backUpText.setText(ss, TextView.BufferType.SPANNABLE)
    }

    /**
     * Only sets visibility and the flag that isEnabled returns; it does not change the click
     * listeners.
     */
    fun setSyncEnabled(isSynced: Boolean) {
        enabled = isSynced
        if (isSynced) {
            backUpText.visibility = GONE
            itemCountView.visibility = VISIBLE
            nameView.visibility = VISIBLE
        } else {
            backUpText.visibility = VISIBLE
            itemCountView.visibility = GONE
            nameView.visibility = GONE
        }
    }

    /**
     * A name matching none of the three leaves the icon, texts and prompt unchanged, but the click
     * listeners are still attached. The Calls tile uses one string for the prompt and another for
     * its name.
     */
    fun setDataClass(dataClass: String?) {
        if ("Contacts".equals(dataClass, ignoreCase = true)) {
            setBackupText(resources.getString(R.string.dataclass_contacts))
            iconLayout.setBackgroundResource(R.drawable.statelist_contacts_connection)
            icon.setImageResource(R.drawable.asset_connections_contacts)
            icon.contentDescription = "Contacts"
            nameView.text = resources.getString(R.string.dataclass_contacts)
        } else if ("Messages".equals(dataClass, ignoreCase = true)) {
            setBackupText(resources.getString(R.string.dataclass_messages))
            iconLayout.setBackgroundResource(R.drawable.statelist_messages_connection)
            icon.setImageResource(R.drawable.asset_connections_messages)
            icon.contentDescription = "Messages"
            nameView.text = resources.getString(R.string.dataclass_messages)
        } else if ("Calls".equals(dataClass, ignoreCase = true)) {
            setBackupText(resources.getString(R.string.dataclass_calls))
            iconLayout.setBackgroundResource(R.drawable.statelist_call_logs_connection)
            icon.setImageResource(R.drawable.asset_connections_calls)
            icon.contentDescription = "Calls"
            nameView.text = resources.getString(R.string.dataclass_connections_calls)
        }

        // Both this listener and the one on the prompt open the viewer with the navigationFrom
        // value as it stands at click time.
        iconLayout.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                Objects.requireNonNull(activityNavigator)
                val bundle = Bundle()
                bundle.putString("navigation_from", navigationFrom)
                Objects.requireNonNull(intentFactory)
                val intent = Intent(context, ConnectionsViewPager::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        })

        backUpText.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                Objects.requireNonNull(activityNavigator)
                val bundle = Bundle()
                bundle.putString("navigation_from", navigationFrom)
                Objects.requireNonNull(intentFactory)
                val intent = Intent(context, ConnectionsViewPager::class.java)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        })
    }

    fun setNavigationFrom(from: String?) {
        navigationFrom = from
    }

    /**
     * Uses the default locale's grouping, so 12345 shows as "12,345" in US English.
     */
    fun setItemCount(itemCount: Long) {
        val nf = NumberFormat.getNumberInstance()
        val numberInString = nf.format(itemCount)
        itemCountView.text = numberInString
    }

    /**
     * Reports the last value passed to setSyncEnabled, not the View's own enabled state.
     */
    override fun isEnabled(): Boolean {
        return enabled
    }
}
