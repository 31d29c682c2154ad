package ly.img.android.lannovo.backend.model.constant;

/**
 * How an overlay image is blended onto the photo. The order of the constants is stored in
 * parcels (by ordinal); keep it.
 */
public enum BlendMode {
    NORMAL("normal"),
    SCREEN("screen"),
    DARKEN("darken"),
    LIGHTEN("lighten"),
    OVERLAY("overlay"),
    MULTIPLY("multiply"),
    COLOR_BURN("color_burn"),
    HARD_LIGHT("hard_light"),
    SOFT_LIGHT("soft_light");

    private final String id;

    BlendMode(String id) {
        this.id = id;
    }

    /**
     * @return the id of the blend mode, used as the id of its asset.
     */
    public String getId() {
        return id;
    }
}
