package ly.img.android;

import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The editor products: the photo editor (LANNOVO) and the video editor (VESDK). UNKNOWN stands
 * for a state object not yet bound to a product.
 */
public enum IMGLYProduct {
    UNKNOWN(EnumSet.noneOf(Feature.class)),
    LANNOVO(EnumSet.of(
            Feature.ADJUSTMENTS, Feature.BRUSH, Feature.FILTER, Feature.FOCUS, Feature.FRAME,
            Feature.OVERLAY, Feature.STICKER, Feature.TEXT, Feature.TEXT_DESIGN, Feature.TRANSFORM)),
    VESDK(EnumSet.of(
            Feature.ADJUSTMENTS, Feature.AUDIO, Feature.BRUSH, Feature.COMPOSITION, Feature.FILTER,
            Feature.FOCUS, Feature.FRAME, Feature.OVERLAY, Feature.STICKER, Feature.TEXT,
            Feature.TEXT_DESIGN, Feature.TRANSFORM, Feature.TRIM));

    private final EnumSet<Feature> features;

    IMGLYProduct(EnumSet<Feature> features) {
        this.features = features;
    }

    public boolean hasFeature(Feature feature) {
        // A null feature (a panel that needs none) is always covered.
        return feature == null || features.contains(feature);
    }

    /** Whether this product's exports carry the watermark: as long as no licence for it is present. */
    public boolean hasWatermark() {
        return !f_2.e(this == VESDK ? i_2.VESDK : i_2.LANNOVO);
    }

    private final AtomicInteger savedEdits = new AtomicInteger();

    /**
     * Counts an exported edit of this product, for the licence's export tracking. The licence
     * manager that reports the count (b_2) stays out of the build: its licence classes are missing.
     */
    public void saveEdit() {
        savedEdits.incrementAndGet();
    }
}
