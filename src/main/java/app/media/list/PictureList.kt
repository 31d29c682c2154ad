/*
 * A description builder for picture items, injected in init through the application context, which
 * must implement UiInjector.
 */
package app.media.list

import android.content.Context
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem
import com.minonia.android.di.UiInjector

class PictureList internal constructor(context: Context): DescriptionBuilder<PictureDescriptionItem>() {

    init {
        (context.applicationContext as UiInjector).injectPictureList(this)
    }
}
