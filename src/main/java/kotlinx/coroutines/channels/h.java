package kotlinx.coroutines.channels;

import ly.img.android.lannovo.backend.model.state.manager.SettingsList;

/**
 * Merged class: the Dagger module instance that the asset, share, upload and print-service
 * providers receive (they only check that it is set), and the marker that IMGLYEvents creates
 * once it has filled the font list of a settings list.
 */
public final class h {
    /** The settings whose font list was filled; null for the module instances. */
    private final SettingsList settingsList;

    public h() {
        this.settingsList = null;
    }

    public h(SettingsList settingsList) {
        this.settingsList = settingsList;
    }
}
