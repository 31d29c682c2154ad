/*
 * Stores the runtime class of a settings object instead of that object and resolves it later
 * through findLayer against a SettingsList. The class travels through parcels as a serializable
 * value. No layer of its own: createLayer returns null, it is not interactive, has no name, uses a
 * scale factor of 1 and never reports its state as dirty.
 */
package ly.img.android.lannovo.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.lannovo.backend.layer.base.LayerActions;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.SettingsList;

public class AbsStaticLayerReferance extends AbsLayerSettings {
    /**
     * Instantiates a reference to the class of the given settings.
     *
     * @param settingsList the settings whose class is referenced
     */
    AbsStaticLayerReferance(Settings settingsList) {
        // Only the class is kept, so the referenced instance is looked up again on each findLayer
        // call.
        settingsClass = settingsList.getClass();
    }

    public final boolean isStateDirty() {
        return false;
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final float getScaleFactor() {
        return 1F;
    }

    private Class<? extends Settings> settingsClass;

    /**
     * The raw Class cast lets any settings class reach getSettingsModel; a returned model that is
     * not an AbsLayerSettings throws ClassCastException here.
     */
    public final AbsLayerSettings findLayer(SettingsList settingsList) {
        return (AbsLayerSettings) settingsList.getSettingsModel((Class) settingsClass);
    }

    @Override
    public final boolean isInteractive() {
        return false;
    }

    @Override
    protected final LayerActions createLayer() {
        return null;
    }

    /**
     * Restores a settings class reference from a parcel.
     *
     * @param in the parcel {@link Parcel}
     */
    @SuppressWarnings("unchecked")
    protected AbsStaticLayerReferance(Parcel in) {
        super(in);
        // Reads the class after the superclass fields, matching the order writeToParcel writes it,
        // so both must change together.
        settingsClass = (Class<? extends Settings>) in.readSerializable();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flagsOrNull) {
        super.writeToParcel(dest, flagsOrNull);
        dest.writeSerializable(settingsClass);
    }

    public static final Parcelable.Creator<AbsStaticLayerReferance> CREATOR = new Parcelable.Creator<AbsStaticLayerReferance>() {
        @Override
        public AbsStaticLayerReferance createFromParcel(Parcel in) {
            return new AbsStaticLayerReferance(in);
        }

        @Override
        public AbsStaticLayerReferance[] newArray(int size) {
            return new AbsStaticLayerReferance[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }
}
