/*
 * Shows a full-width feedback form with no title, holding a text box and send and cancel buttons,
 * and reports each user step to analytics and to an optional FeedbackListener. onCreate wires a
 * text watcher that enables send only when there is enough text, and two click listeners that call
 * tagEvent and then the listener. Pressing back and clicking cancel both reach onCancel, while
 * send passes the trimmed text to onSend.
 */
package app.factory3;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import app.analytics5.AnalyticsService;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;

/**
 * AutoFactory generates a factory in which Logger and AnalyticsService come from injection and
 * only the Activity is passed by the caller.
 */
@AutoFactory(allowSubclasses = true)
public final class FeedbackDialog extends Dialog {

  private final Logger logger;
  /**
   * Null until setListener is called; onBackPressed and the click listeners check for null before
   * notifying.
   */
  protected FeedbackListener listener;

  protected AnalyticsService analytics;

  public FeedbackDialog(Activity activity, @Provided Logger logger,
          @Provided AnalyticsService analytics) {
    super(activity);
    this.logger = logger;
    setOwnerActivity(activity);
    this.analytics = analytics;
  }

  protected final void tagEvent(String step) {
    HashMap<String, String> params = android.support.v4.media.session.d_2.c("Step", step);

    analytics.tagEvent(R.string.event_rate_us_flow_step, params);

    logger.d("AppEnrich.FeedbackDialog", "tagEvent : eventName = %s, params { %s = %s }",
            R.string.event_rate_us_flow_step, "Step", step);
  }

  @Override
  public void onBackPressed() {
    // The listener hears the cancel before super.onBackPressed dismisses the dialog.
    if (listener != null) {
      listener.onCancel();
    }
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.appenrich_rating_feedback_dialog);

    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(params);
    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    analytics.tagScreen(R.string.screen_rate_us_feedback);

    final EditText message = (EditText) findViewById(R.id.discard_message);
    Button sendFeedback = (Button) findViewById(R.id.send);
    Button cancel = (Button) findViewById(R.id.cancel);

    sendFeedback.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
            String.format("fonts/%s", "RobotoBold.ttf")));
    cancel.setTypeface(Typeface.createFromAsset(getContext().getAssets(),
            String.format("fonts/%s", "Roboto-Medium.ttf")));
    message.setGravity(Gravity.TOP | Gravity.LEFT);

    message.addTextChangedListener(new FeedbackTextWatcher(sendFeedback));
    // Send and cancel use the shared dispatch listeners with action 0, which selects the
    // feedback-dialog branch in each.
    sendFeedback.setOnClickListener(new SendFeedbackClickListener(this, message, 0));
    cancel.setOnClickListener(new CancelClickListener(this, 0));
  }

  public void setListener(FeedbackListener listener) {
    this.listener = listener;
  }

  public interface FeedbackListener {

    void onSend(String text);
    void onCancel();
  }
}
