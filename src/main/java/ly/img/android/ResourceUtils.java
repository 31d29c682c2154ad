package ly.img.android;

import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's resources, as held by {@link AppContext}.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static Resources getResources() {
        return AppContext.getResources();
    }

    /**
     * Loads the classes named in a string-array resource, in their order. An item that refers to
     * another array resource stands for the classes of that array, loaded the same way.
     *
     * @param arrayRes the array of class names
     * @param type     the type every class must be of
     * @throws RuntimeException when a named class is missing or not of the given type.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<? extends T>[] recursiveClassArrayLoading(int arrayRes, Class<T> type) {
        List<Class<? extends T>> classes = new ArrayList<Class<? extends T>>();
        loadClassArray(getResources(), arrayRes, type, classes);
        return classes.toArray(new Class[0]);
    }

    private static <T> void loadClassArray(Resources resources, int arrayRes, Class<T> type, List<Class<? extends T>> classes) {
        TypedArray items = resources.obtainTypedArray(arrayRes);
        try {
            for (int index = 0; index < items.length(); index++) {
                int reference = items.getResourceId(index, 0);
                if (reference != 0 && "array".equals(resources.getResourceTypeName(reference))) {
                    loadClassArray(resources, reference, type, classes);
                    continue;
                }
                String className = items.getString(index);
                try {
                    classes.add(Class.forName(className).asSubclass(type));
                } catch (ClassNotFoundException | ClassCastException e) {
                    throw new RuntimeException("\"" + className + "\" is no " + type.getName() + " class", e);
                }
            }
        } finally {
            items.recycle();
        }
    }
}
