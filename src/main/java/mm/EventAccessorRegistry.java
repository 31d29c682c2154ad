package mm;

import app.imageeditor2.ImglyStateEventHandler;
import com.minonia.android.image.editor.imgly.ImglyEventTracker;
import java.util.HashMap;
import ly.img.android.events.$EventAccessorMap;

public final class EventAccessorRegistry {
    /**
     * This is the library's own map, not a copy, so the put below changes it for every user.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = $EventAccessorMap.a;

    static {
        // The other tables are loaded by $EventAccessorMap itself, which lists them all.
        accessorMap.size();
        // Runs after every map is loaded; put replaces any earlier entry for ImglyEventTracker.
        accessorMap.put(ImglyEventTracker.class, ImglyStateEventHandler.class);
    }
}
