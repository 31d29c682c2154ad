/*
 * Saved view state that carries a map of named Bundles on top of the superclass state and is
 * written to and read from a Parcel. writeToParcel and the parcel constructor must mirror each
 * other: superclass state, then the entry count, then all keys, then all bundles.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.b_2;

import androidx.collection.SimpleArrayMap;

public final class ExtendableSavedState extends androidx.customview.view.AbsSavedState {
    /**
     * Class-loader-aware creator; the plain variant passes a null loader on to the superclass.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        public final ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        public final ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        public final ExtendableSavedState[] newArray(int i) {
            return new ExtendableSavedState[i];
        }
    };
    /**
     * Keys are unique because it is a map, and their order in the parcel follows the map's index
     * order.
     */
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap<>();
    }

    public final String toString() {
        StringBuilder builder = b_2.a("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        int size = this.states.size();
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int index = 0; index < size; index++) {
            keys[index] = this.states.keyAt(index);
            bundles[index] = this.states.valueAt(index);
        }
        parcel.writeStringArray(keys);
        // Keys and bundles go out as two parallel arrays, so index i of each forms one entry; e.g.
        // two entries write 2, then both keys, then both bundles.
        parcel.writeTypedArray(bundles, 0);
    }

    ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int readInt = parcel.readInt();
        String[] keys = new String[readInt];
        // Both arrays are sized from the stored count before reading, because readStringArray and
        // readTypedArray fill an existing array whose length must match what was written.
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[readInt];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(readInt);
        for (int i = 0; i < readInt; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }
}
