package androidx.compose.ui;

/**
 * Dependency module instance that also holds the editor's memory query and the attribute sets
 * read by its widgets.
 */
public class f_2 {

    /** Attributes of a tab content view: index 0 is the tab title. */
    public static final int[] r = {android.R.attr.title};

    /** Attributes of the editor title bar: index 0 is the style resource of the title. */
    public static final int[] s = {android.R.attr.titleTextStyle};

    /**
     * Attributes of the editor's seek slider, in its reader's index order: 0 maximum, 1 minimum,
     * 2 inactive color, 3 active color, 4 thumb drawable.
     */
    public static final int[] t = {
            android.R.attr.max,
            android.R.attr.min,
            android.R.attr.colorControlNormal,
            android.R.attr.colorControlActivated,
            android.R.attr.thumb,
    };

    public f_2() {
    }

    /** Bytes the app can still allocate on its heap. */
    public static long h() {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        return runtime.maxMemory() - used;
    }
}
