/*
 * Declares a view contract that binds section data and listeners, accepts an ImageView, shows
 * itself in an activity, builds an Intent from a context and reports emptiness.
 */
package app.slideshow.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import app.model2.Section
import app.model2.SectionGroup
import app.model2.SectionListener
import callback.AlbumCallback

interface SlideShowView {
    fun bindItem(listener: SectionListener)
    /**
     * Receives an AlbumCallback typed to SectionGroup together with the group to bind.
     */
    fun bindData(sectionAdapter: AlbumCallback<SectionGroup>, sectionGroup: SectionGroup)
    fun setImageView(imageView: ImageView)
    fun bindItemWithListener(listener: SectionListener, section: Section)
    fun showInActivity(activity: Activity)
    fun createIntent(context: Context): Intent
    fun isEmpty(): Boolean
}
