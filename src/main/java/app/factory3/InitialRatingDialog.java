/*
 * Shows the first rating prompt: a full-width dialog with no title, holding rate-five-stars,
 * feedback and no-thanks buttons, whose body text is passed through the injected AppLabelReplacer.
 * Each button's click listener calls one static handler here, which may tag an analytics step and
 * then tells the optional RatingListener which choice was made. Unlike FeedbackDialog, there is no
 * back-press override, and RatingListener has no cancel callback.
 */
package app.factory3;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.analytics5.AnalyticsService;

import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;

public final class InitialRatingDialog extends Dialog {

  private final Logger logger;
  private final AnalyticsService analytics;
  /**
   * Null until setListener is called; each static handler checks it, so clicks made before a
   * listener is set at most tag analytics.
   */
  private RatingListener listener;
  private AppLabelReplacer viewStyler;

  public InitialRatingDialog(Activity activity, Logger logger, AnalyticsService analytics,
                             AppLabelReplacer viewStyler) {
    super(activity);
    this.logger = logger;
    this.analytics = analytics;
    setOwnerActivity(activity);
    this.viewStyler = viewStyler;
  }

  /**
   * Called by ActionClickListener with action 0; the analytics step is tagged even when no
   * listener is set.
   */
  public static void handleRateFiveStars(InitialRatingDialog dialog) {
    dialog.tagEvent("Rate Us 5 Stars");
    if (dialog.listener != null) {
      dialog.listener.onRateFiveStars();
    }
  }

  public static void handleNoThanks(InitialRatingDialog dialog) {
    dialog.tagEvent("No Thanks");
    if (dialog.listener != null) {
      dialog.listener.onNoThanks();
    }
  }

  /**
   * Unlike the other two handlers, this one tags no analytics step and only notifies the listener.
   */
  public static void handleFeedback(InitialRatingDialog dialog) {
    if (dialog.listener != null) {
      dialog.listener.onFeedback();
    }
  }

  /**
   * Sends the "Step" parameter under the shared rate-us flow event, the same event FeedbackDialog
   * uses, then writes a debug log line with the event resource id and the step.
   */
  protected final void tagEvent(String step) {
    HashMap<String, String> params = android.support.v4.media.session.d_2.c("Step", step);

    analytics.tagEvent(R.string.event_rate_us_flow_step, params);

    logger.d("AppEnrich.InitialPromptDialog", "tagEvent : eventName = %s , params { %s = %s }",
            R.string.event_rate_us_flow_step, "Step", step);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.appenrich_rating_initial_dialog);

    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(params);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    analytics.tagScreen(R.string.screen_rate_us);

    Button rateFiveStars = (Button) findViewById(R.id.rate_5_stars);
    Button feedback = (Button) findViewById(R.id.feedback);
    Button noThanks = (Button) findViewById(R.id.no_thanks);
    rateFiveStars.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
            String.format("fonts/%s", "RobotoBold.ttf")));
    feedback.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
            String.format("fonts/%s", "Roboto-Medium.ttf")));
    noThanks.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
            String.format("fonts/%s", "Roboto-Medium.ttf")));

    // The body text goes through the replacer after setContentView, since findViewById needs the
    // inflated layout.
    TextView textView = (TextView) findViewById(R.id.inital_dialog_body);
    viewStyler.applyLabelReplacement(textView);

    rateFiveStars.setOnClickListener(new ActionClickListener(this, 0));
    feedback.setOnClickListener(new FeedbackClickListener(this));
    noThanks.setOnClickListener(new NoThanksClickListener(this));
  }

  public void setListener(RatingListener listener) {
    this.listener = listener;
  }

  public interface RatingListener {
    void onRateFiveStars();
    void onFeedback();
    void onNoThanks();
  }
}
