package stickers;

import android.content.res.Resources;

import com.minonia.pcloud.android.syncdrive.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ly.img.android.ImglyUtils;
import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.ui.panels.item.StickerItem;
import ly.img.android.lannovo.ui.utils.DataSourceIdItemList;

/**
 * Supplies the stickers of the bundled sticker categories, built from the app's drawables.
 */
public final class StickerAssetProvider {

    /**
     * Drawables of the emoticons category are named with this prefix; the rest of the name is the
     * sticker's own name.
     */
    private static final String EMOTICONS_PREFIX = "imgly_sticker_emoticons_";

    /**
     * The label of a sticker is the string resource of this prefix plus the sticker's own name.
     */
    private static final String EMOTICONS_NAME_PREFIX = "imgly_sticker_name_emoticons_";

    private StickerAssetProvider() {
    }

    /**
     * The emoticon stickers: one sticker for every drawable of the emoticons set, in name order.
     * The drawable's name is the sticker's key and its image the thumbnail; a sticker without a
     * label string gets an empty label.
     */
    public static DataSourceIdItemList<StickerItem> emoticonStickers() {
        List<Field> drawables = new ArrayList<>();
        for (Field field : R.drawable.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class
                    && field.getName().startsWith(EMOTICONS_PREFIX)) {
                drawables.add(field);
            }
        }
        Collections.sort(drawables, (a, b) -> a.getName().compareTo(b.getName()));

        Resources resources = ImglyUtils.getResources();
        DataSourceIdItemList<StickerItem> stickers = new DataSourceIdItemList<>();
        for (Field field : drawables) {
            String key = field.getName();
            int drawableRes;
            try {
                drawableRes = field.getInt(null);
            } catch (IllegalAccessException e) {
                continue;
            }
            String nameKey = EMOTICONS_NAME_PREFIX + key.substring(EMOTICONS_PREFIX.length());
            // The label is looked up in the resource package that holds the drawable.
            int nameRes = resources.getIdentifier(nameKey, "string",
                    resources.getResourcePackageName(drawableRes));
            if (nameRes != 0) {
                stickers.add(new StickerItem(key, nameRes, ImageSource.create(drawableRes)));
            } else {
                stickers.add(new StickerItem(key, ImageSource.create(drawableRes)));
            }
        }
        return stickers;
    }
}
