/*
 * Supplies the shared Compose FontFamily read from TextStyles.INSTANCE, and fails fast instead of
 * handing out null.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;

import java.util.Objects;

import theme.TextStyles;

public final class FontFamilyProvider implements Factory {
    private final AppModule module;

    public FontFamilyProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // The module is held only for this check; a null module throws before the font is read.
        Objects.requireNonNull(module);
        androidx.compose.ui.text.font.FontFamily family = TextStyles.INSTANCE.getFontFamily();
        Objects.requireNonNull(family, "Cannot return null from a non-@Nullable @Provides method");
        return family;
    }
}
