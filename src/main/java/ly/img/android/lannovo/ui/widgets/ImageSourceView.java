package ly.img.android.lannovo.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import ly.img.android.lannovo.backend.decoder.ImageSource;

/**
 * ImageView that shows an {@link ImageSource} (a drawable resource or an image uri).
 */
public class ImageSourceView extends ImageView {

  private ImageSource imageSource;

  public ImageSourceView(Context context) {
    this(context, null);
  }

  public ImageSourceView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImageSourceView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Shows the image of {@code source}; null clears the view.
   */
  public void i(ImageSource source) {
    imageSource = source;
    setImageDrawable(source != null ? source.getDrawable() : null);
  }

  public ImageSource getImageSource() {
    return imageSource;
  }
}
