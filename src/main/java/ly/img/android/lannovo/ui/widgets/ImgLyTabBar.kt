/*
 * Builds a tab strip from the page titles of an ImgLyTabContentHolder and lets taps on it switch
 * that holder's pages. The constructor inflates the tab layout and finds the list.
 * setContentHolder must then be called to fill the list with one item per page and to link each
 * tap to setPage.
 */
package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.util.AttributeSet
import ly.img.android.lannovo.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.lannovo.ui.activity.e_2 as UiActivityHost
import ly.img.android.lannovo.ui.adapter.BaseItem
import ly.img.android.lannovo.utils.DataSourceArrayList
import com.minonia.pcloud.android.syncdrive.R

open class ImgLyTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    theme: Int = 0
) : ImgLyUIRelativeContainer(context, attrs, theme) {
    private val tabList: HorizontalListView

    init {
        if (context is UiActivityHost) {
            context.d(theme)!!.inflate(R.layout.imgly_widget_actionbar_tabs, this)
        } else {
            throw IllegalArgumentException("Context needs to be an ImgLyContext")
        }

        tabList = findViewById(R.id.tabList)
    }

    fun setContentHolder(contentHolder: ImgLyTabContentHolder) {
        val adapter = BaseItem()
        adapter.setItems(DataSourceArrayList(contentHolder.pageTitles))
        // A tapped title shows its page and becomes the selected tab.
        adapter.setItemClickListener { item ->
            contentHolder.setPage(contentHolder.pageTitles.indexOf(item))
            adapter.setSelection(item)
        }
        adapter.setSelection(contentHolder.pageTitles.getOrNull(0))
        tabList.setAdapter(adapter)
    }
}
