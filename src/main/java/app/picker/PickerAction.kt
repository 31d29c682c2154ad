/*
 * Defines three picker requests that can be packed into an Android Parcel and rebuilt from it.
 * Each request writes its fields as strings and reads them back in the same order through a nested
 * Creator. That Creator is exposed as the static CREATOR field, where the Android runtime looks
 * for it. PickerEvent embeds these actions with writeParcelable, which records the concrete
 * subtype so the matching CREATOR is used when reading.
 */
package app.picker

import android.os.Parcel
import android.os.Parcelable
import com.minonia.android.features.welbevik.model.payload.AlbumType

sealed class PickerAction : Parcelable {
    class GroupQueryAction(val groupQueryType: String) : PickerAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(groupQueryType)
        }

        override fun describeContents(): Int = 0

        class GroupQueryActionCreator : Parcelable.Creator<GroupQueryAction> {
            override fun createFromParcel(parcel: Parcel): GroupQueryAction
                    = GroupQueryAction(parcel.readString())

            /**
             * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
             * expects for typed array reads.
             */
            override fun newArray(size: Int): Array<out GroupQueryAction?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<GroupQueryAction> = GroupQueryActionCreator()
        }
    }

    class CreateAlbumAction(val defaultName: String,
                            val positiveButtonText: String,
                            val albumType: AlbumType) : PickerAction() {

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeString(defaultName)
                writeString(positiveButtonText)
                // The enum travels as its constant name. It is rebuilt with AlbumType.valueOf,
                // which throws IllegalArgumentException for a name it does not know.
                writeString(albumType.name)
            } }

        override fun describeContents(): Int = 0

        class CreateAlbumActionCreator : Parcelable.Creator<CreateAlbumAction> {
            override fun createFromParcel(parcel: Parcel): CreateAlbumAction {
                // Reads must follow the exact order of writeToParcel: the default name, then the
                // button text, then the album type name.
                return CreateAlbumAction(
                        parcel.readString(),
                        parcel.readString(),
                        AlbumType.valueOf(parcel.readString())
                )
            }

            override fun newArray(size: Int): Array<out CreateAlbumAction?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<CreateAlbumAction> = CreateAlbumActionCreator()
        }
    }

    class RenameAction(val currentName: String) : PickerAction() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(currentName)
        }

        override fun describeContents(): Int = 0

        class RenameActionCreator : Parcelable.Creator<RenameAction> {
            /**
             * Reads the single string written by writeToParcel above; the parcel holds nothing
             * else for this type.
             */
            override fun createFromParcel(parcel: Parcel): RenameAction = RenameAction(parcel.readString())
            override fun newArray(size: Int): Array<out RenameAction?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<RenameAction> = RenameActionCreator()
        }
    }
}
