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
        // Forces each accessor map class to initialise
        n70.a_2.a.size();
        s70.a_2.a.size();
        g70.a_2.a.size();
        f70.a_2.a.size();
        q70.a_2.a.size();
        w80.a_2.a.size();
        b70.a_2.a.size();
        m80.a_2.a.size();
        s80.a_2.a.size();
        y80.a_2.a.size();
        p80.a_2.a.size();
        g80.a_2.a.size();
        i70.a_2.a.size();
        n80.a_2.a.size();
        e90.a_2.a.size();
        // The shared map is loaded in the same pass as the others.
        accessorMap.size();
        a70.a_2.a.size();
        a80.a_2.a.size();
        c90.a_2.a.size();
        t70.a_2.a.size();
        i80.a_2.a.size();
        a90.a_2.a.size();

        // Runs after every map is loaded; put replaces any earlier entry for ImglyEventTracker.
        accessorMap.put(ImglyEventTracker.class, ImglyStateEventHandler.class);
    }
}
