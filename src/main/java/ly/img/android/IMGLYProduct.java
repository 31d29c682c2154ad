package ly.img.android;

import java.util.EnumSet;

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
        return features.contains(feature);
    }
}
