package ly.img.android.lannovo.ui.viewholder;

import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.ui.panels.item.g_2;

/**
 * View holder that displays a small color swatch with an optional label.
 */
@Keep
public class SmallColorViewHolder extends ly.img.android.lannovo.ui.adapter.b_2.g_2<g_2, Void>
    implements View.OnClickListener {

  /**
   * The view that displays the color of the item
   */
  private final View colorView;
  private final View itemOptionIcon;
  /**
   * The text view which draws the label of the item
   */
  private final TextView textView;
  /**
   * The content holder holds the label and the drawable
   */
  public final View contentHolder;
  private final Paint paint = new Paint();
  /**
   * Color matrix values used to tint the color view with the item color.
   */
  private final float[] colorMatrixValues = new float[] {
      1, 0, 0, 0, 0,
      0, 1, 0, 0, 0,
      0, 0, 1, 0, 0,
      0, 0, 0, 1, 0
  };

  @Keep
  public SmallColorViewHolder(final View itemView) {
    super(itemView);

    textView = itemView.findViewById(R.id.label);
    itemOptionIcon = itemView.findViewById(R.id.itemOptionIcon);
    colorView = itemView.findViewById(R.id.colorView);
    contentHolder = itemView.findViewById(R.id.contentHolder);
    contentHolder.setOnClickListener(this);
  }

  @Override
  public void onClick(final View v) {
    // The selection is dispatched before the click.
    dispatchSelection();
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean isSelected) {
    // The option icon may be absent from the layout. It is shown only while the item is selected.
    if (itemOptionIcon != null) {
      itemOptionIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
    contentHolder.setSelected(isSelected);
  }

  @Override
  protected void bindData(g_2 data) {
    itemView.setContentDescription(data.getName());

    if (textView != null) {
      textView.setText(data.getName());
    }

    if (colorView != null) {
      // draw the content color of the item
      int color = data.k().l();
      int r = Color.red(color);
      int g = Color.green(color);
      int b = Color.blue(color);
      int a = Color.alpha(color);
      // Entries 0, 6, 12 and 18 scale red, green, blue and alpha, with zero offsets, so a white
      // swatch takes the item color and black stays black. For example, 0xFF808080 gives 128/255 ≈
      // 0.502 on each color channel and 1.0 on alpha.
      colorMatrixValues[0] = (float) r / 255;
      colorMatrixValues[6] = (float) g / 255;
      colorMatrixValues[12] = (float) b / 255;
      colorMatrixValues[18] = (float) a / 255;
      paint.setColorFilter(new ColorMatrixColorFilter(colorMatrixValues));
      // The color filter reaches the swatch only through this layer paint. Passing the paint again
      // on every bind makes the new color take effect.
      colorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
  }
}
