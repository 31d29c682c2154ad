/*
 * Routes objects to accessor classes registered in LayerClassRegistry. When attached to a
 * SettingsList, it also registers the font assets and the text design layouts with that list's
 * AssetConfig. getEventClass climbs an object's class chain until it finds a registered accessor,
 * so a subclass reuses the accessor of its nearest registered ancestor. attach works in three
 * steps: it fills the FontAsset list of AssetConfig, then constructs h with the same settings
 * list, then adds fifteen design instances in one addAssets call.
 */
package ly.img.android.lannovo.backend.text_design;

import androidx.annotation.Keep;

import assetmap.AssetMap;

import app.asset.FontAsset;

import kotlinx.coroutines.channels.h;

import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.manager.ImglyEventDispatcher;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.backend.model.state.manager.SettingsList;

import app.layers.registry.LayerClassRegistry;

import ly.img.android.lannovo.backend.text_design.layout.ObviLixBlocks;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixBlocksCondensed;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixBlocksLight;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixCelebrate;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixCelebrateSimple;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixEqualWidth;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixEqualWidthFat;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixMaskedBadge;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixMaskedSpeechBubble;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixMaskedSpeechBubbleComic;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixMultiline;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixParticles;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixRotated;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixSunshine;
import ly.img.android.lannovo.backend.text_design.layout.ObviLixWatercolor;

/**
 * Event dispatcher that maps objects to accessor classes from LayerClassRegistry and, on attach,
 * fills the font asset list and adds the text designs.
 */
public class IMGLYEvents extends ImglyEventDispatcher {
    /**
     * Looks up the object's own class first, then each superclass in turn, and returns the first
     * accessor found. Example: an object of class B extends A, and only A is registered; the
     * lookup of B gives null, clazz moves to A, and the next pass returns A's accessor. When the
     * walk reaches Object, Object.class is still looked up once and that result, possibly null, is
     * returned, because the loop ends before checking it.
     */
    @Override
    protected final Class<?> getEventClass(Object obj) {
        Class<?> clazz = obj.getClass();
        Class cls = LayerClassRegistry.accessorMap.get(clazz);
        do {
            if (cls != null) {
                return cls;
            }
            clazz = clazz.getSuperclass();
            cls = LayerClassRegistry.accessorMap.get(clazz);
        } while (clazz != null && clazz != Object.class);
        return cls;
    }

    @Keep
    public IMGLYEvents(StateHandler stateHandler) {
        super(stateHandler);
    }

    /**
     * Each FontAsset pairs an id with an asset path under fonts/. Ids need not match file names,
     * and several ids point at one file.
     */
    @Override
    public final void attach(SettingsList settingsList) {
        AssetMap<FontAsset> fontList = settingsList.getSettingsModel(AssetConfig.class).getAssetList(FontAsset.class);
        fontList.add(new FontAsset("imgly_font_abril_fatface_regular", "fonts/imgly_font_abril_fatface_regular.ttf"));
        fontList.add(new FontAsset("imgly_font_amberlight", "fonts/imgly_font_amberlight.otf"));
        fontList.add(new FontAsset("imgly_font_handycheera_regular", "fonts/imgly_font_handycheera_regular.otf"));
        // Here and on the next line the id differs from the file: both hello_sunshine ids load the
        // same wolesbro file that the imgly_font_wolesbro entry below also uses.
        fontList.add(new FontAsset("imgly_font_hello_sunshine", "fonts/imgly_font_wolesbro.otf"));
        fontList.add(new FontAsset("imgly_font_hello_sunshine_italic", "fonts/imgly_font_wolesbro.otf"));
        fontList.add(new FontAsset("imgly_font_hello_sunshine_marker", "fonts/imgly_font_permanent_marker.ttf"));
        fontList.add(new FontAsset("imgly_font_montserrat_light", "fonts/imgly_font_montserrat_light.otf"));
        fontList.add(new FontAsset("imgly_font_ostrich_sans_heavy", "fonts/imgly_font_ostrich_sans_heavy.otf"));
        fontList.add(new FontAsset("imgly_font_roboto_black", "fonts/imgly_font_roboto_black.ttf"));
        fontList.add(new FontAsset("imgly_font_roboto_light", "fonts/imgly_font_roboto_light.ttf"));
        fontList.add(new FontAsset("imgly_font_petit_formal_script", "fonts/imgly_font_petit_formal_script.ttf"));
        fontList.add(new FontAsset("imgly_font_rasa_500", "fonts/imgly_font_rasa_500.ttf"));
        fontList.add(new FontAsset("imgly_font_rasa_regular", "fonts/imgly_font_rasa_regular.ttf"));
        fontList.add(new FontAsset("imgly_font_sue_ellen_francisco", "fonts/imgly_font_sue_ellen_francisco.ttf"));
        fontList.add(new FontAsset("imgly_font_ultra", "fonts/imgly_font_ultra.ttf"));
        fontList.add(new FontAsset("imgly_font_wolesbro", "fonts/imgly_font_wolesbro.otf"));
        // These three entries reuse, under other ids, the Roboto Black, Roboto Light and Sue Ellen
        // Francisco files listed above, so each of those files backs two ids.
        fontList.add(new FontAsset("imgly_font_panton_black_caps", "fonts/imgly_font_roboto_black.ttf"));
        fontList.add(new FontAsset("imgly_font_panton_light_caps", "fonts/imgly_font_roboto_light.ttf"));
        fontList.add(new FontAsset("imgly_font_summer_font_light", "fonts/imgly_font_sue_ellen_francisco.ttf"));
        // The new instance is not stored, so only what its constructor does with settingsList
        // takes effect. It runs after the fonts are in place and before the designs are added.
        new h(settingsList);
        // The designs of the text design tool, by the ids its design list names.
        settingsList.getSettingsModel(AssetConfig.class).addAssets(
                new ObviLixBlocks(),
                new ObviLixRotated(),
                new ObviLixBlocksLight(),
                new ObviLixEqualWidth(),
                new ObviLixCelebrate(),
                new ObviLixSunshine(),
                new ObviLixMaskedBadge(),
                new ObviLixBlocksCondensed(),
                new ObviLixCelebrateSimple(),
                new ObviLixEqualWidthFat(),
                new ObviLixWatercolor(),
                new ObviLixParticles(),
                new ObviLixMaskedSpeechBubble(),
                new ObviLixMaskedSpeechBubbleComic(),
                new ObviLixMultiline());
    }
}
