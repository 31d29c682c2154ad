/*
 * Sets up blend-mode assets for a settings list and resolves the event class of a dispatched
 * object. attach adds nine BlendModeAsset entries to the blend-mode asset map of the AssetConfig,
 * each built from a BlendMode constant and its id. getEventClass looks the object's class up in
 * $EventAccessorMap.accessorMap and falls back to its superclasses.
 */
package ly.img.android.lannovo.backend.overlay;

import androidx.annotation.Keep;

import assetmap.AssetMap;

import app.asset.BlendModeAsset;

import ly.img.android.lannovo.backend.model.constant.BlendMode;
import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.backend.model.state.manager.SettingsList;

import ly.img.android.events.$EventAccessorMap;

public class IMGLYEvents extends ImglyEventDispatcher {
    @Keep
    public IMGLYEvents(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    public final void attach(SettingsList settingsList) {
        // The map comes from the settings list's AssetConfig model, so the entries added here
        // become part of that list's configuration.
        AssetMap<BlendModeAsset> assetList = settingsList.getSettingsModel(AssetConfig.class).getAssetList(BlendModeAsset.class);
        BlendMode blendMode = BlendMode.NORMAL;
        // Each asset is keyed by its BlendMode's own id; the modes go in from NORMAL through
        // SOFT_LIGHT in this order.
        assetList.add(new BlendModeAsset(blendMode.getId(), blendMode));
        BlendMode blendMode2 = BlendMode.SCREEN;
        assetList.add(new BlendModeAsset(blendMode2.getId(), blendMode2));
        BlendMode blendMode3 = BlendMode.DARKEN;
        assetList.add(new BlendModeAsset(blendMode3.getId(), blendMode3));
        BlendMode blendMode4 = BlendMode.LIGHTEN;
        assetList.add(new BlendModeAsset(blendMode4.getId(), blendMode4));
        BlendMode blendMode5 = BlendMode.OVERLAY;
        assetList.add(new BlendModeAsset(blendMode5.getId(), blendMode5));
        BlendMode blendMode6 = BlendMode.MULTIPLY;
        assetList.add(new BlendModeAsset(blendMode6.getId(), blendMode6));
        BlendMode blendMode7 = BlendMode.COLOR_BURN;
        assetList.add(new BlendModeAsset(blendMode7.getId(), blendMode7));
        BlendMode blendMode8 = BlendMode.HARD_LIGHT;
        assetList.add(new BlendModeAsset(blendMode8.getId(), blendMode8));
        BlendMode blendMode9 = BlendMode.SOFT_LIGHT;
        assetList.add(new BlendModeAsset(blendMode9.getId(), blendMode9));
    }

    // Walks up the class hierarchy until a registered event class is found.
    @Override
    protected final Class<?> getEventClass(Object obj) {
        Class<?> type = obj.getClass();
        Class<?> eventClass = $EventAccessorMap.accessorMap.get(type);
        // Example: if the object's class C is unregistered but its superclass B is registered, the
        // first lookup misses, the loop moves to B and returns B's entry. If nothing up to Object
        // is registered, the loop stops after the Object lookup and returns null.
        while (eventClass == null) {
            type = type.getSuperclass();
            eventClass = $EventAccessorMap.accessorMap.get(type);
            if (type == null || type == Object.class) {
                break;
            }
        }
        return eventClass;
    }
}
