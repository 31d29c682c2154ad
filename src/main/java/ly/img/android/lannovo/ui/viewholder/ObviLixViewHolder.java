/*
 * Shows an item's image preview recolored to the theme's icon color. The constructor reads that
 * color from the theme once and builds a color-filter paint from it. bindData hands the item's
 * image to the image view and renders that view through a hardware layer drawn with the paint.
 * Clicks dispatch selection before the item click.
 */
package ly.img.android.lannovo.ui.viewholder;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.ui.model.state.UiConfigTheme;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.ObviLixItem;
import ly.img.android.lannovo.ui.widgets.ImageSourceView;

/**
 * View holder that displays a text design preview tinted with the theme icon color.
 */
@Keep
public class ObviLixViewHolder extends BaseItem.ItemViewHolder<ObviLixItem, Void>
    implements View.OnClickListener {

  /**
   * The image view that displays the image of the item
   */
  protected final ImageSourceView imageView;
  private Paint paint = new Paint();
  /**
   * The content holder holds the label and the drawable
   */
  public final View contentHolder;


  @Keep
  public ObviLixViewHolder(final View itemView) {
    super(itemView);
    imageView = itemView.findViewById(R.id.image);
    contentHolder = itemView.findViewById(R.id.contentHolder);
    contentHolder.setOnClickListener(this);
    final int theme = getStateHandler().b(UiConfigTheme.class).W();
    final TypedArray ta = itemView.getContext()
            .obtainStyledAttributes(theme, new int[] {
                    R.attr.imgly_icon_color
            });

    // White is the fallback when the theme lacks the attribute; every scale factor is then 1, so
    // the preview is plain grayscale.
    final int iconColor = ta.getColor(0, 0xffffffff);
    ta.recycle();
    ColorMatrix matrix = new ColorMatrix();

    ColorMatrix saturation = new ColorMatrix();
    // Desaturation comes first, so each pixel becomes a gray of its luminance. The channel-scaling
    // matrix concatenated after it then tints that gray. For example, an icon color of 0xFF808080
    // turns a gray of 200 into about 100 in each channel.
    saturation.setSaturation(0);
    ColorMatrix colors = new ColorMatrix(new float[] {
            Color.red(iconColor) / 255.f, 0, 0, 0, 0,
            0, Color.green(iconColor) / 255.f, 0, 0, 0,
            0, 0, Color.blue(iconColor) / 255.f, 0, 0,
            0, 0, 0, Color.alpha(iconColor) / 255.f, 0,
    });
    saturation.postConcat(colors);
    saturation.postConcat(matrix);

    paint.setAntiAlias(true);
    paint.setFilterBitmap(true);
    paint.setColorFilter(new ColorMatrixColorFilter(saturation));
  }

  @Override
  public void onClick(final View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  @Override
  protected void bindData(ObviLixItem data) {

    final ImageSource image = data.getImageSource();
    if (imageView != null) {
      imageView.i(image);
      // The paint's color filter is applied only when the layer is composited, so the hardware
      // layer is set with this paint each time an image is bound.
      imageView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }


  }

  @Override
  public void setSelectedState(boolean isSelected) {
    contentHolder.setSelected(isSelected);
  }

}
