/*
 * Holds slideshow data as a Parcelable: an item list plus optional metadata set after
 * construction. The Parcel constructor reads fields in the same order writeToParcel writes them,
 * and isSameContentAs compares a chosen subset of fields.
 */
package app.slideshow.model

import android.os.Parcel
import android.os.Parcelable
import app.music.MusicItem
import app.slideshow2.SlideshowCredits

/**
 * Only slideShowItemList is a constructor property, so the generated equals, hashCode and copy
 * cover only that list.
 */
data class SlideShowData(
    var slideShowItemList: List<SlideshowItem>?
) : Parcelable {

    var title: String? = null
    var image: MusicItem? = null
    var music: SlideshowCredits? = null
    var url: String? = null
    var description: String? = null
    var caption: String? = null
    var displayTime: Int = 0

    /**
     * Reads list, title, image, music, url, description, caption, then displayTime, matching
     * writeToParcel. Changing one side alone shifts every later field.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(SlideshowItem.CREATOR)) {
        title = parcel.readString()
        image = parcel.readParcelable(MusicItem::class.java.classLoader)
        music = parcel.readParcelable(SlideshowCredits::class.java.classLoader)
        url = parcel.readString()
        description = parcel.readString()
        caption = parcel.readString()
        displayTime = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(slideShowItemList)
        parcel.writeString(title)
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(music, flags)
        parcel.writeString(url)
        parcel.writeString(description)
        parcel.writeString(caption)
        parcel.writeInt(displayTime)
    }

    override fun describeContents(): Int = 0

    /**
     * Description, caption and displayTime are ignored. Lists compare element by element through
     * SlideshowItem equality, which skips label. When music is null on both sides, the intro and
     * credit checks pass.
     */
    fun isSameContentAs(slideShowData: SlideShowData): Boolean {
        return slideShowData.url == url &&
                slideShowData.title == title &&
                slideShowData.image == image &&
                slideShowData.slideShowItemList == slideShowItemList &&
                slideShowData.music?.slideshowIntro == music?.slideshowIntro &&
                slideShowData.music?.slideshowCredit == music?.slideshowCredit
    }

    /**
     * Returns false for both null and "".
     */
    fun hasDescription(): Boolean {
        return !description.isNullOrEmpty()
    }

    /**
     * The companion is named CREATOR because Android looks up that field to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<SlideShowData> {
        override fun createFromParcel(parcel: Parcel): SlideShowData = SlideShowData(parcel)

        override fun newArray(size: Int): Array<SlideShowData?> = arrayOfNulls(size)
    }
}
