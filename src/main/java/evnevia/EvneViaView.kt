/*
 * Extends ItemListView with a setter through which the view receives its MyMusicPresenter.
 */
package evnevia

import com.minonia.android.music.provider.cloud.presenter.MyMusicPresenter
import app.ui.view.ItemListView

interface EvneViaView : ItemListView {

    fun setMusicPresenter(evneViaPresenter: MyMusicPresenter)
}
