/*
 * Runs the in-app rating prompt. showRatingIfConditionsMet evaluates a configured expression
 * against feedback parameters and opens the rating dialog if the result is non-zero and no prompt
 * is open. From there the user can rate (which opens the store page), decline, or go to a feedback
 * form whose cancel reopens the rating dialog. Every dialog is shown through showDialog and closed
 * through dismissDialog, and these keep the userInFlow flag that blocks a second prompt. Each
 * choice records a screen state in the config store. Declining, sending feedback or a successful
 * store launch also call markAsRated.
 */
package com.bridato.syncdrive.android.ui.appfeedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.analytics5.AnalyticsService;
import app.feedback3.FeedbackParamsHelper;
import app.factory3.FeedbackDialog;
import app.factory3.InitialRatingDialog;
import app.factory3.PresenterFactory;
import app.contacts.UriFileUtils;

import com.minonia.android.features.appfeedback.AppFeedbackHandler;
import com.minonia.android.features.appfeedback.DeviceInfo;
import com.minonia.android.features.appfeedback.config.Config;
import com.minonia.android.features.appfeedback.config.RatingConfigManager;
import com.udojava.evalex.Expression;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public final class RatingManager {
    private final Logger logger;
    /**
     * The Config is fetched again with getConfig() at each use. Within this class, saveConfig is
     * called only from setRatingScreenState.
     */
    private final RatingConfigManager configStore;
    private final FeedbackParamsHelper paramsProvider;
    private final AppFeedbackHandler feedbackSender;
    private final DeviceInfo appInfo;
    private final PresenterFactory ratingDialogFactory;
    private final DialogFactory dialogFactory;
    private final AnalyticsService dispatcher;
    /**
     * True from the moment a dialog is shown until it is dismissed or the rating dialog is
     * cancelled. While it is true, showRatingIfConditionsMet opens nothing.
     */
    private boolean userInFlow;

    public RatingManager(DeviceInfo deviceInfo, RatingConfigManager configManager,
                         FeedbackParamsHelper paramsProvider,
                         AppFeedbackHandler feedbackSender,
                         Logger logger, AnalyticsService dispatcher,
                         PresenterFactory ratingDialogFactory, DialogFactory dialogFactory) {
        this.appInfo = deviceInfo;
        this.configStore = configManager;
        this.paramsProvider = paramsProvider;
        this.feedbackSender = feedbackSender;
        this.logger = logger;
        this.dispatcher = dispatcher;
        this.ratingDialogFactory = ratingDialogFactory;
        this.dialogFactory = dialogFactory;
    }

    /**
     * Shows the dialog on the UI thread of the activity that owns it, then marks the user as in
     * the flow. The owner activity is read from the dialog itself, which is why d() sets it
     * explicitly.
     */
    private void showDialog(Dialog dialog) {
        dialogFactory.showOnUiThread(dialog.getOwnerActivity(), dialog);
        userInFlow = true;
    }

    /**
     * Static and package-visible so that RatingDialogClickListener can close a dialog for this
     * manager. Clearing userInFlow allows a later evaluation to prompt again.
     */
    static void dismissDialog(RatingManager manager, Dialog dialog) {
        manager.dialogFactory.dismissOnUiThread(dialog.getOwnerActivity(), dialog);
        manager.userInFlow = false;
    }

    /**
     * Opens a feedback form that cannot be cancelled. Its listener either sends the flow back to
     * the rating dialog or ends it with the user marked as rated.
     */
    public final void showFeedbackDialog(Activity activity) {
        final FeedbackDialog feedbackDialog = new FeedbackDialog(activity, this.logger, this.dispatcher);
        feedbackDialog.setListener(new FeedbackDialog.FeedbackListener() {
            @Override
            public void onCancel() {
                // Cancelling the feedback form sets the state back to NONE and returns to the
                // rating dialog instead of ending the flow.
                setRatingScreenState(Config.RatingScreenState.NONE);

                logger.d("AppEnrich.RatingManager", "FeedbackDialog: onCancel");
                dismissDialog(RatingManager.this, feedbackDialog);
                showRatingDialog(activity);
            }


            @Override
            public void onSend(String sMsg) {
                logger.d("AppEnrich.RatingManager", "FeedbackDialog: onSend: message = " + sMsg);
                setRatingScreenState(Config.RatingScreenState.NONE);

                dismissDialog(RatingManager.this, feedbackDialog);
                // A null or whitespace-only message is not forwarded. The user is still marked as
                // rated below.
                if (sMsg != null && !sMsg.trim().isEmpty()) {
                    feedbackSender.setMessage(sMsg);
                }

                configStore.markAsRated();
            }
        });

        // Because it cannot be cancelled, a back press cannot close it. It closes only through the
        // listener paths, which go through dismissDialog and keep userInFlow correct.
        feedbackDialog.setCancelable(false);
        showDialog(feedbackDialog);
    }

    /**
     * Builds the rating dialog from the presenter factory, wires its three choices, and shows it,
     * which sets userInFlow.
     */
    public final void showRatingDialog(final Activity activity) {
        InitialRatingDialog initialRatingDialog = ratingDialogFactory.createPresenter(activity);

        // Unlike the feedback form, this dialog can be cancelled. A cancel does not pass through
        // dismissDialog, so the cancel listener clears userInFlow itself; otherwise the stale flag
        // would block every later prompt.
        initialRatingDialog.setCancelable(true);
        initialRatingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                userInFlow = false;
            }
        });
        initialRatingDialog.setListener(new InitialRatingDialog.RatingListener() {

            @Override
            public void onRateFiveStars() {
                // The state becomes RATED before the store is opened. Even if opening fails,
                // showRatingIfConditionsMet skips the dialog while the state stays RATED, although
                // markAsRated is not called in that case.
                setRatingScreenState(Config.RatingScreenState.RATED);

                dismissDialog(RatingManager.this, initialRatingDialog);

                try {
                    // The store page is looked up by this app's package name, passed under the key
                    // "package".
                    new UriFileUtils().openMarketPage(activity, new HashMap<String, String>() {
                        private static final long serialVersionUID = -694675257796646910L;

                        {
                            put("package", activity.getPackageName());
                        }
                    });

                    // Reached only when the store page opened without an exception, so a failed
                    // launch does not mark the user as rated.
                    configStore.markAsRated();
                } catch (IllegalArgumentException e) {
                    // IllegalArgumentException shows the no-store-provider message and
                    // ActivityNotFoundException shows the general rating error. Both go through
                    // the error dialog built by d().
                    d(activity.getString(R.string.appenrich_rating_provider_no_google_play));
                } catch (ActivityNotFoundException e) {
                    d(activity.getString(R.string.appenrich_rating_error));
                }
            }

            @Override
            public void onNoThanks() {
                logger.d("AppEnrich.RatingManager", "onNo - User selected not to rate - never ask again");
                // The CANCEL state keeps showRatingIfConditionsMet from opening the dialog, and
                // markAsRated is recorded as well.
                setRatingScreenState(Config.RatingScreenState.CANCEL);

                configStore.markAsRated();

                dismissDialog(RatingManager.this, initialRatingDialog);
            }

            @Override
            public void onFeedback() {
                logger.d("AppEnrich.RatingManager", "onFeedback - User selected send feedback");
                // The rating dialog is dismissed before the feedback form opens, so userInFlow
                // goes false and then true again.
                setRatingScreenState(Config.RatingScreenState.NONE);

                dismissDialog(RatingManager.this, initialRatingDialog);

                showFeedbackDialog(activity);
            }

            // Builds a one-button error dialog with its owner activity set. Both showDialog and
            // the button's dismissDialog read the owner activity from the dialog.
            private void d(String message) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                AlertDialog alertDialog = builder.create();
                alertDialog.setTitle(activity.getString(R.string.appenrich_oops));
                alertDialog.setMessage(message);
                alertDialog.setOwnerActivity(activity);
                alertDialog.setButton(Dialog.BUTTON_POSITIVE, activity.getString(R.string.appenrich_ok),
                        new RatingDialogClickListener(RatingManager.this, alertDialog));

                showDialog(alertDialog);
            }

        });

        showDialog(initialRatingDialog);
    }

    /**
     * Writes the config only when the state actually changes, stamping it with the current time.
     * Setting the same state twice leaves the stored last-update time untouched.
     */
    public final void setRatingScreenState(Config.RatingScreenState ratingScreenState) {
        Config config = this.configStore.getConfig();
        if (config.getRatingScreenState() != ratingScreenState) {
            this.configStore.saveConfig(config.setRatingScreenState(ratingScreenState)
                .setLastUpdateTime(System.currentTimeMillis()));
        }
    }

    /**
     * Evaluates the configured rating logic and shows the rating dialog when it holds
     * and the user is not already in the rating flow.
     */
    public final void showRatingIfConditionsMet(Activity activity) {
        // Stays false unless the expression evaluates to a non-zero value. A rated user, a missing
        // expression, or an exception before evaluation all lead to no prompt.
        boolean conditionsMet = false;

        try {
            boolean hasRated = this.configStore.getConfig().hasRated();
            this.logger.d("AppEnrich.RatingManager", "doConditionsMeet: hasRated = " + hasRated);
            if (hasRated) {
                this.logger.i("AppEnrich.RatingManager", "### ==>> User has already rated!");
            } else {
                String expressionString = this.configStore.getConfig().getRatingLogic();
                this.logger.i("AppEnrich.RatingManager", "Rating logic evaluation: expression = "
                    + expressionString);

                // A null expression is logged as an error and leaves conditionsMet false.
                if (expressionString != null) {
                    Expression expression = new Expression(expressionString);

                    // Each parameter from the params helper becomes an expression variable of the
                    // same name, with its value given as a string.
                    Map<String, String> paramMap = this.paramsProvider.getParams();
                    for (Map.Entry<String, String> param : paramMap.entrySet()) {
                        expression.setVariable(param.getKey(), param.getValue());
                        this.logger.d("AppEnrich.RatingManager", "Param: " + param.getKey() + " = " + param.getValue());
                    }

                    this.logger.d("AppEnrich.RatingManager", "RPN: " + expression.toRPN());
                    BigDecimal result = expression.eval();
                    // Any non-zero result counts as true. For example, with logic "sessions > 3"
                    // and sessions = 5, eval gives 1 and the prompt is due. A result of 0 or 0.00
                    // compares equal to zero and gives false.
                    conditionsMet = result.compareTo(new BigDecimal(0)) != 0;
                    this.logger.i("AppEnrich.RatingManager", "Rating logic evaluation: result = " + conditionsMet);

                    // The config's dontIncrementEventScores flag is set to the same result.
                    this.configStore.getConfig()
                        .setDontIncrementEventScores(conditionsMet);
                } else {
                    this.logger.e("AppEnrich.RatingManager", "### ==>> No Rating Logic Defined **** ");
                }
            }
        } catch (Exception e) {
            // Any failure while reading the config or evaluating, such as a malformed expression,
            // is logged here and not rethrown to the caller.
            this.logger.e("AppEnrich.RatingManager", "Error in evaluating rating logic.", e);
        }

        this.logger.d("AppEnrich.RatingManager",
            "showRatingFlowIfConditionsAreMet: conditionsMeet: " + conditionsMet);

        if (conditionsMet) {
            this.logger.d("AppEnrich.RatingManager",
                "RatingManager: show: ratingScreenState = " + this.configStore.getConfig()
                    .getRatingScreenState());
            // An open rating, feedback or error dialog blocks a second prompt even when the
            // conditions hold.
            if (userInFlow) {
                this.logger.d("AppEnrich.RatingManager", "RatingManager: show: userInFlow true, User is already in flow!");
            } else {
                // Only NONE and NOW_OR_LATER open the dialog. RATED, CANCEL and any other state do
                // nothing.
                switch (this.configStore.getConfig().getRatingScreenState()) {
                    case NONE:
                    case NOW_OR_LATER:

                        // Show the rating dialog
                        showRatingDialog(activity);
                    case RATED:
                    case CANCEL:
                    default:
                        break;
                }
            }
        }
    }
}
