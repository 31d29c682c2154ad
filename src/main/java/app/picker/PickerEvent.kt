/*
 * Defines three picker results that pass between Android components inside a Parcel. Each result
 * carries the PickerAction that started it, plus either a name or a ZenvaRaResponse. Actions are
 * written with writeParcelable, which stores the concrete class name first. They are read back
 * with readParcelable, which uses that name to reach the right PickerAction subtype's CREATOR.
 * SelectedItem and RenamedItem share one layout, while ActionWithData writes the response's fields
 * inline.
 */
package app.picker

import android.os.Parcel
import android.os.Parcelable

sealed class PickerEvent : Parcelable {
    class SelectedItem(val action: PickerAction, val name: String) : PickerEvent() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeParcelable(action, flags)
                writeString(name)
            }
        }

        override fun describeContents(): Int = 0

        class SelectedItemCreator : Parcelable.Creator<SelectedItem> {
            override fun createFromParcel(parcel: Parcel): SelectedItem {
                return SelectedItem(
                    parcel.readParcelable(SelectedItem::class.java.classLoader),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<out SelectedItem?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SelectedItem> = SelectedItemCreator()
        }
    }

    class ActionWithData(val action: PickerAction, val data: ZenvaRaResponse) : PickerEvent() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeParcelable(action, flags)
                // The response is written without a class-name header. The reader must therefore
                // call ZenvaRaResponse.CREATOR directly rather than readParcelable.
                data.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int = 0

        class ActionWithDataCreator : Parcelable.Creator<ActionWithData> {
            override fun createFromParcel(parcel: Parcel): ActionWithData {
                // Order matters here: the action's record comes first, then the response's fields
                // exactly as ZenvaRaResponse.writeToParcel laid them out.
                return ActionWithData(
                    parcel.readParcelable(ActionWithData::class.java.classLoader),
                    ZenvaRaResponse.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<out ActionWithData?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ActionWithData> = ActionWithDataCreator()
        }
    }

    /**
     * Uses the same parcel layout as SelectedItem: the action record, then one string.
     */
    class RenamedItem(val action: PickerAction, val name: String) : PickerEvent() {
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeParcelable(action, flags)
                writeString(name)
            }
        }

        override fun describeContents(): Int = 0

        class RenamedItemCreator : Parcelable.Creator<RenamedItem> {
            override fun createFromParcel(parcel: Parcel): RenamedItem {
                return RenamedItem(
                    parcel.readParcelable(RenamedItem::class.java.classLoader),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<out RenamedItem?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RenamedItem> = RenamedItemCreator()
        }
    }
}
