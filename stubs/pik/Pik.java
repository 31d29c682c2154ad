// Stand-in (stubs/) for the smart selection library's entry points (pik.Pik of src/main/java, whose Go part is native
// code that cannot be had here). Only the members the app calls; the selection is made from what the callers hand
// over: each photo's id and date, and its pixels when a reader is given.
package pik;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Smart selection over the photos added to a context: a photo whose pixels cannot be read is left out, and of
 * photos taken within a minute of each other (a burst) only the one with the most detail (the widest spread of
 * brightness) is selected.
 */
public abstract class Pik {

    public static final long ImageScale = 32L;

    /** Photos taken closer together than this belong to one burst. */
    static final long BURST_MILLIS = 60_000L;

    private static final Map<Long, List<Photo>> contexts = new HashMap<>();
    private static final Map<Long, Set<String>> selections = new HashMap<>();
    private static long nextContext = 1;

    private Pik() {
    }

    /** A photo as it was added: its id, its date (ms, 0 when unknown) and its detail (-1: not read). */
    private static final class Photo {
        final String id;
        final long date;
        final double detail;

        Photo(String id, long date, double detail) {
            this.id = id;
            this.date = date;
            this.detail = detail;
        }
    }

    /** Nothing to load: the selection runs in Java. */
    public static void touch() {
    }

    /** A new selection context for the client; never negative, as no licence is checked here. */
    public static synchronized long newContextFromClientData(String config, String bundle) {
        long context = nextContext++;
        contexts.put(context, new ArrayList<>());
        selections.put(context, new HashSet<>());
        return context;
    }

    /** Adds a photo by its id and date (the callers hand the date, ms since the epoch, in the third place). */
    public static synchronized void addPhoto(long ctx, String id, long date, double lat, double lon) {
        photos(ctx).add(new Photo(id, date, -1));
    }

    /** Adds a photo whose pixels the reader gives; a photo it cannot read is not added. */
    public static void addPhotoWithReader(long ctx, String id, long date, double lat, double lon, PlateformeSpecificImageReader reader) {
        RGBAImage image = reader.read(ImageScale, id);
        if (image == null) {
            return;
        }
        double detail = image.brightnessSpread();
        synchronized (Pik.class) {
            photos(ctx).add(new Photo(id, date, detail));
        }
    }

    /** Selects one photo of each burst: the one with the most detail, the first added on a tie. */
    public static synchronized void startSmartSelection(long ctx) {
        List<Photo> byDate = new ArrayList<>(photos(ctx));
        byDate.sort((a, b) -> Long.compare(a.date, b.date));
        Set<String> selected = selections.get(ctx);
        selected.clear();
        Photo best = null;
        long burstEnd = Long.MIN_VALUE;
        for (Photo photo : byDate) {
            if (best != null && (photo.date == 0 || photo.date > burstEnd)) {
                selected.add(best.id);
                best = null;
            }
            if (best == null || photo.detail > best.detail) {
                best = photo;
            }
            burstEnd = photo.date + BURST_MILLIS;
        }
        if (best != null) {
            selected.add(best.id);
        }
    }

    public static synchronized boolean isSelected(long ctx, String photoID) {
        Set<String> selected = selections.get(ctx);
        return selected != null && selected.contains(photoID);
    }

    public static synchronized void clearContext(long context) {
        contexts.remove(context);
        selections.remove(context);
    }

    /** An image of the size given, for a reader to fill with setPixels. */
    public static RGBAImage newRGBImage(long w, long h) {
        return new RGBAImage(w, h);
    }

    private static List<Photo> photos(long ctx) {
        List<Photo> photos = contexts.get(ctx);
        if (photos == null) {
            throw new IllegalStateException("no selection context " + ctx);
        }
        return photos;
    }
}
