/*
 * Mediates between a picker view and a model built from the launching intent. attach must run
 * first: it stores the view, creates the model, registers this presenter with both, and writes the
 * header. Because model is lateinit, a callback arriving before attach throws. onActionClicked
 * validates the entered name and then opens a content picker, emits a selection event or passes an
 * error code to the view. onContentPicked wraps the picked paths together with the current name
 * into a result event.
 */
package app.picker4

import android.content.Intent
import app.actions.ZenvaRaView
import app.actions.ZenvaRaHandler
import app.evdalix.WelbeVik
import app.evdalix.WelbeVikFactory
import app.nameditem.NamedItem
import app.picker.ZenvaRaResponse
import app.picker.PickerAction
import app.picker.PickerEvent
import com.minonia.android.features.welbevik.view.ZenvaRaType
import zenvara.ZenvaRaListener
import zenvara.ZenvaRaResult

class AlbumPickerPresenter(private val modelSource: WelbeVikFactory) : ZenvaRaHandler, ZenvaRaListener {

    private var viewable: ZenvaRaView? = null
    lateinit var model: WelbeVik

    override fun onActionClicked() {
        // Nothing happens when no view is attached or the view returns no name.
        val currentTitle = viewable?.getAlbumName() ?: return
        val item = model.validate(currentTitle)
        when (item) {
            is NamedItem.PlainItem -> {
                val title = item.name
                val action = model.action
                if (action is PickerAction.GroupQueryAction) {
                    // Maps the group query string to a picker type, so "COLLECTIONS" opens a
                    // VIDEOS picker; any unlisted string throws IllegalArgumentException.
                    val type = when (action.groupQueryType) {
                        "PICTURE_ALBUMS" -> ZenvaRaType.PICTURES
                        "COLLECTIONS" -> ZenvaRaType.VIDEOS
                        "PLAYLISTS" -> ZenvaRaType.SONGS
                        "GALLERY_ALBUMS" -> ZenvaRaType.GALLERIES
                        else -> throw IllegalArgumentException()
                    }
                    viewable?.openZenvaRa(title, type)
                } else {
                    // Any action other than create or rename throws UnsupportedOperationException
                    // here.
                    viewable?.setSelectionListener(when (action) {
                        is PickerAction.CreateAlbumAction -> PickerEvent.SelectedItem(action, title)
                        is PickerAction.RenameAction -> PickerEvent.RenamedItem(action, title)
                        else -> throw UnsupportedOperationException()
                    })
                }
            }
            is NamedItem.CodedItem -> {
                // A coded validation result hands its code to the view instead of emitting any
                // event.
                viewable?.setMode(item.code)
            }
        }
    }

    override fun onContentPicked(result: ZenvaRaResult) {
        val currentTitle = viewable?.getAlbumName()
        // The picked result is dropped unless both a current name and a model action exist.
        if (currentTitle != null && model.action != null) {
            viewable?.setSelectionListener(
                PickerEvent.ActionWithData(
                    model.action!!,
                    ZenvaRaResponse(result.groupQueryType, currentTitle, result.filePaths)
                )
            )
        }
    }

    override fun onCancelled() {
        // Resets the title to the model's empty message before clearing the listener.
        viewable?.setTitle(model.getEmptyMessage())
        viewable?.setSelectionListener(null)
    }

    override fun onDetach() {
        viewable?.setSelectionListener(null)
    }

    fun attach(viewable: ZenvaRaView, intent: Intent) {
        this.viewable = viewable
        model = modelSource.create(intent)
        model.setHandler(this)

        viewable.setHandler(model.getButtonText(), this)
        viewable.logAction(model.getTitle(), model.getHintText())
    }

    /**
     * Rewrites the header from the model's current title and hint, the same as the last step of
     * attach.
     */
    fun refreshHeader() {
        viewable?.logAction(model.getTitle(), model.getHintText())
    }
}
