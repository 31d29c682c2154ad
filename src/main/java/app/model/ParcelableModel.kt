/*
 * A Parcelable base class whose writeToParcel writes nothing. Its nested creator therefore builds
 * a fresh ImageEditorScreen rather than reading fields back from the parcel. Each screen it
 * creates is handed to a process-wide listener held in Registry.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.imageeditor2.ImageEditorScreen
import modelcreator.ModelCreatorListener

abstract class ParcelableModel : Parcelable {
    final override fun describeContents() = 0
    final override fun writeToParcel(dest: Parcel, flags: Int) {}

    abstract class ModelCreator(c: Class<ImageEditorScreen>) : Parcelable.Creator<ImageEditorScreen> {

        object Registry {
            /**
             * This is a static field shared by every creator; when it is null, screens are created
             * without any notification.
             */
            @JvmField
            var listener: ModelCreatorListener? = null
        }

        /**
         * The source parcel is never read, which matches writeToParcel writing no data.
         */
        final override fun createFromParcel(source: Parcel): ImageEditorScreen {
            val screen = ImageEditorScreen()
            Registry.listener?.dispatchEvent(screen)
            return screen
        }

        /**
         * Returns an array of the requested length filled with nulls; a size of 0 gives an empty
         * array.
         */
        final override fun newArray(size: Int): Array<out ImageEditorScreen?> = arrayOfNulls(size)
    }
}
