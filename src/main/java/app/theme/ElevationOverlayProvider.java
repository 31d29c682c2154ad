/*
 * Tints surface-colored fills toward the theme's overlay color as elevation grows. The constructor
 * reads the theme attributes and display density once. compositeOverlay then blends only when the
 * feature is enabled and the color, taken at full alpha, equals the surface color; any other color
 * is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.biometric.k_2;

import com.minonia.pcloud.android.syncdrive.R;

import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayProvider {
  private final int overlayColor;
  private final int surfaceColor;
  private final boolean elevationEnabled;
  private final float displayDensity;

  public ElevationOverlayProvider(final Context context) {
    final TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayEnabled);
    // Enabled only when the attribute resolves to a boolean true; a missing or non-boolean
    // attribute leaves the feature off.
    elevationEnabled = typedValue != null && typedValue.type == TypedValue.TYPE_INT_BOOLEAN && typedValue.data != 0;
    overlayColor = k_2.l(context, R.attr.elevationOverlayColor, 0);
    surfaceColor = k_2.l(context, R.attr.colorSurface, 0);
    displayDensity = context.getResources().getDisplayMetrics().density;
  }

  public final int compositeOverlay(final int color, final float elevation) {
    if (elevationEnabled && androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255) == surfaceColor) {
      final int alpha = Color.alpha(color);
      // Overlay strength grows logarithmically with elevation, capped at fully opaque.
      float alphaF = 0.0F;
      // A density or elevation of zero or less leaves the blend fraction at 0.
      if (!(displayDensity <= 0.0f) && !(elevation <= 0.0f)) {
        // Example: elevation 8 at density 2 gives 4.5 * ln(5) + 2 ≈ 9.24, so the fraction is about
        // 0.092.
        alphaF = Math.min((4.5f * (float) Math.log1p(elevation / displayDensity) + 2.0f) / 100.0f, 1.0f);
      }
      final int overlayColor = k_2.p(androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255), this.overlayColor, alphaF);
      // The blend runs at full opacity, then the input's original alpha is put back.
      return androidx.core.graphics.ColorUtils.setAlphaComponent(overlayColor, alpha);
    }
    return color;
  }

  public final boolean isElevationEnabled() {
    return elevationEnabled;
  }
}
