package ly.img.android.lannovo.backend.model.state.manager;

import android.os.Parcelable;

import ly.img.android.IMGLYProduct;

/**
 * A parcelable list of settings objects of one product, as handed to the editor at start.
 */
public interface SettingsList extends Parcelable {

    IMGLYProduct getProduct();

    /**
     * Returns the settings of the given type, created on first request.
     */
    <StateClass extends Settings<?>> StateClass getSettings(Class<StateClass> settingsClass);

    /**
     * The same lookup for any state type that is a settings type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    default <StateClass extends StateObservable<?>> StateClass getSettingsModel(Class<StateClass> stateClass) {
        return (StateClass) getSettings((Class) stateClass);
    }
}
