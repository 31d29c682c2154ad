/*
 * Adapts one target object to five callback interfaces, so a single instance can be passed
 * wherever any of them is expected. Every override casts target to the class it needs, so only the
 * methods matching the target's real type can succeed; the others fail the cast. onChanged holds
 * the only routing logic. It sends a DescriptionItem, chosen by its dataClassType code, to a file
 * viewer, a gallery activity, a movie intent, a song service or a fallback call.
 */
package org.openjdk.renmeto.javac.code

import android.content.Intent
import androidx.lifecycle.Observer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem
import com.bridato.syncdrive.android.ui.gui.activities.GalleryViewActivity
import com.bridato.syncdrive.android.ui.util.ActionCallback
import com.minonia.android.features.flashbacks.views.ServerFlashbacksFragment
import com.minonia.android.features.uxrefreshia.lorsavex.HomeScreenActivity
import dispatch.EventDispatcher
import events.Event
import events.EventListener
import org.openjdk.renmeto.javac.util.Filter
import java.util.Objects

// Shared callback; each interface method forwards to the wrapped target cast to the type it expects.
class e_2(val target: Any?) :
    Symbol.Completer,
    Filter<Any?>,
    EventListener, ActionCallback, Observer<Any?> {

    override fun complete(obj: Symbol) {
        ClassFinder.a(target as ClassFinder, obj)
    }

    /**
     * Both target and obj must be Symbols. The target itself is rejected by identity, not equals,
     * and so is any symbol whose d_4.g0() returns true.
     */
    override fun accepts(obj: Any?) =
        obj !== target as Symbol && !(obj as Symbol).d_4.g0()

    override fun onEvent(event: Event) {
        EventDispatcher.handleEvent(target as EventDispatcher, event)
    }

    override fun onChanged(value: Any?) {
        val _this = target as HomeScreenActivity
        val item = value as DescriptionItem
        // Code 4 views the item in files, 32 opens the gallery, 64 starts a movie intent and 16
        // starts a song service. Any other code, 0 included, goes to the fallback. Each branch
        // casts item to its subtype, so a code that does not match the item's class throws.
        when (item.dataClassType) {
            4L -> _this.files.viewItem(item)
            32L -> {
                val pictureItem = item as PictureDescriptionItem
                _this.getIntentBuilder().buildPictureBundle(pictureItem, pictureItem.localFilePath).also {
                    // Throws NullPointerException when intentFactory is null, before any gallery
                    // activity starts.
                    Objects.requireNonNull(_this.intentFactory)
                    _this.startActivity(
                        Intent(_this, GalleryViewActivity::class.java)
                            .apply {
                                putExtras(it)
                            })
                }
            }
            64L -> _this.getIntentBuilder().buildMovieIntent(_this, null, item as MovieDescriptionItem, 1, null, null)
                .also(_this::startActivity)
            // Started with startService rather than startActivity, unlike the movie and gallery
            // branches.
            16L -> _this.getIntentBuilder().buildSongServiceIntent(_this, item as SongDescriptionItem, null, true)
                .also(_this::startService)
            else -> androidx.compose.foundation.h.P(_this.dialogFactory, _this)
        }
    }

    override fun onAction() {
        ServerFlashbacksFragment.runStoryAction(target as ServerFlashbacksFragment)
    }
}
