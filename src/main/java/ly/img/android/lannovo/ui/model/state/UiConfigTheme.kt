package ly.img.android.lannovo.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import com.minonia.pcloud.android.syncdrive.R
import ly.img.android.lannovo.backend.model.constant.RevertStrategy
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings

/**
 * The theme (a style resource) the editor's activity and views are drawn with.
 */
open class UiConfigTheme(parcel: Parcel?) : ImglySettings(parcel) {

    constructor() : this(null)

    /**
     * The style resource of the editor's theme.
     */
    var theme: Int by ImglySettings.Value(
        R.style.LANNOVOMobileUIDefaultTheme,
        Int::class.java,
        RevertStrategy.NONE,
        false,
        arrayOf("UiConfigTheme.THEME"),
        null, null, null, null, null
    )

    /**
     * @return the style resource of the editor's theme.
     */
    fun W(): Int = theme

    /**
     * Sets the style resource of the editor's theme.
     */
    fun X(themeResId: Int) {
        theme = themeResId
    }

    /**
     * The theme is no edit of the image.
     */
    override fun hasChanges(): Boolean = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigTheme> = object : Parcelable.Creator<UiConfigTheme> {
            override fun createFromParcel(source: Parcel): UiConfigTheme = UiConfigTheme(source)

            override fun newArray(size: Int): Array<UiConfigTheme?> = arrayOfNulls(size)
        }
    }
}
