package ly.img.android.lannovo.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The slider of the transform tool: it sets the rotation offset, from -45 to 45 degrees in steps
 * of a tenth of a degree, and reports the values the user picks to its {@link a_2} listener.
 */
public class AdjustSlider extends SeekBar implements SeekBar.OnSeekBarChangeListener {

  /**
   * Receives the values the user picks.
   */
  public interface a_2 {
    void h(float value);
  }

  private static final float MINIMUM = -45f;
  private static final float MAXIMUM = 45f;
  private static final float STEPS_PER_UNIT = 10f;

  private a_2 listener;

  public AdjustSlider(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.seekBarStyle);
  }

  public AdjustSlider(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setMax(Math.round((MAXIMUM - MINIMUM) * STEPS_PER_UNIT));
    setOnSeekBarChangeListener(this);
    b();
  }

  /**
   * Sets the listener that gets the values the user picks.
   */
  public void a(a_2 listener) {
    this.listener = listener;
  }

  /**
   * Removes the listener, so that values set from code are not reported back.
   */
  public void c() {
    this.listener = null;
  }

  /**
   * Moves the slider to its neutral value, 0.
   */
  public void b() {
    d(0f);
  }

  /**
   * Shows {@code value}, clamped to the slider's range.
   */
  public void d(float value) {
    float clamped = Math.max(MINIMUM, Math.min(MAXIMUM, value));
    setProgress(Math.round((clamped - MINIMUM) * STEPS_PER_UNIT));
  }

  /**
   * @return the value the slider shows.
   */
  public float getValue() {
    return getProgress() / STEPS_PER_UNIT + MINIMUM;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (fromUser && listener != null) {
      listener.h(getValue());
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
