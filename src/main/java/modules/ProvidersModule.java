package modules;

/**
 * The injection module whose bindings live in the generated factories that take it (the factory
 * builds the value itself; the module only marks where the binding belongs). It also names the
 * style attributes a text appearance is read from.
 */
public final class ProvidersModule {

    /**
     * The attributes of a text appearance style, in the order the readers index them: size,
     * typeface, style, the three colours, the shadow, the font family and caps.
     */
    public static final int[] TEXT_APPEARANCE_ATTRS =
            com.google.android.material.R.styleable.TextAppearance;

    /** The letter spacing and line height attributes of a text appearance style. */
    public static final int[] LETTER_SPACING_ATTRS =
            com.google.android.material.R.styleable.MaterialTextAppearance;
}
