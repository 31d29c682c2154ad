/*
 * Wraps one tab page and reads its title from styled attributes so that a holder can list it. The
 * title becomes a TitleDataSource, which the tab bar shows with the single-tab layout and which is
 * written to and restored from a Parcel as just its name.
 */
package ly.img.android.lannovo.ui.widgets

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import ly.img.android.lannovo.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.lannovo.ui.panels.item.SourceListItem
import com.minonia.pcloud.android.syncdrive.R

open class ImgLyTabContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    theme: Int = 0
) : ImgLyUIRelativeContainer(context, attrs, theme) {
    val titleSource: TitleDataSource

    init {
        val resArray =
            context.theme.obtainStyledAttributes(attrs, androidx.compose.ui.f_2.r, theme, 0)

        // First styleable attribute holds the tab title
        val title = resArray.getString(0)
                ?: "[Unknown]"
        resArray.recycle()

        titleSource = TitleDataSource(title)
    }

    class TitleDataSource(name: String) : SourceListItem(name) {

        override fun getLayoutId(): Int {
            return R.layout.imgly_widget_actionbar_tab
        }

        /**
         * Two sources are equal when their names match, so a separately built TitleDataSource with
         * the same text still finds its page through pageTitles.indexOf.
         */
        override fun equals(other: Any?): Boolean {
            return name == (other as? TitleDataSource)?.name
        }

        override fun hashCode(): Int {
            return name?.hashCode() ?: 0
        }

        /**
         * Returns true in every case, whatever selection the list adapter holds.
         */
        override fun isSelected(): Boolean {
            return true
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = TitleDataSourceCreator()
        }

        class TitleDataSourceCreator : Parcelable.Creator<TitleDataSource> {
            override fun createFromParcel(source: Parcel): TitleDataSource {
                // A null string read back becomes an empty name instead of failing.
                return TitleDataSource(source.readString() ?: "")
            }

            override fun newArray(size: Int): Array<TitleDataSource?> {
                return arrayOfNulls(size)
            }
        }
    }
}
