package accessors;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;

/**
 * Accessor table of the list entries shown in the tool panels: each view holder that follows a
 * state to the accessor that delivers its events.
 */
public final class PanelEventAccessors {
    /**
     * Same map object as $EventAccessorMap.a, so the entries put below are visible there.
     */
    public static final HashMap<Class<?>, Class<?>> accessors = $EventAccessorMap.a;

    static {
        //noinspection ResultOfMethodCallIgnored
        accessors.size();

        putByName("ly.img.android.lannovo.ui.viewholder.ColorViewHolder",
                "ly.img.android.lannovo.ui.viewholder.a_2");
        putByName("ly.img.android.lannovo.ui.viewholder.ImageFilterViewHolder",
                "ly.img.android.lannovo.ui.viewholder.b_2");
    }

    /**
     * Adds an entry by class names; a view holder that is not part of this build is left out, as
     * no instance of it can listen.
     */
    private static void putByName(String holderClassName, String accessorClassName) {
        ClassLoader loader = PanelEventAccessors.class.getClassLoader();
        try {
            accessors.put(Class.forName(holderClassName, false, loader), Class.forName(accessorClassName, false, loader));
        } catch (ClassNotFoundException e) {
            // Not part of this build.
        }
    }
}
