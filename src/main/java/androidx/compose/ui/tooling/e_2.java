package androidx.compose.ui.tooling;

import com.minonia.pcloud.android.syncdrive.R;

/**
 * Attribute set of the bottom navigation menu view, in the index order its reader uses:
 * 1 elevation, 2 item background, 5 item icon tint, 9 item text color, 11 menu.
 */
public final class e_2 {

    public static final int[] a = {
            android.R.attr.minHeight,
            R.attr.elevation,
            R.attr.itemBackground,
            R.attr.itemHorizontalTranslationEnabled,
            R.attr.itemIconSize,
            R.attr.itemIconTint,
            R.attr.itemRippleColor,
            R.attr.itemTextAppearanceActive,
            R.attr.itemTextAppearanceInactive,
            R.attr.itemTextColor,
            R.attr.labelVisibilityMode,
            R.attr.menu,
    };

    public e_2() {
    }
}
