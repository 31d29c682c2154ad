/*
 * Shows a non-cancelable two-button dialog inside a transparent activity, taking its title,
 * message and button texts from intent extras and its callbacks from a static map filled earlier
 * by putClickListeners under the intent's "id". A button tap runs the matching stored listener,
 * drops both entries for that id and finishes with no transition. The shared isClicked flag and
 * startTime decide what happens when the activity leaves the screen without a tap: a pause after
 * 500 ms runs the cancel listener, and a stop within 1000 ms relaunches the same intent.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.factory;

import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import com.bridato.syncdrive.android.ui.gui.activities.BaseStatusActivity;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.HashMap;

public class AlertActivity extends BaseStatusActivity {

	protected AlertDialog dialog;

    private boolean isClicked;

    private long startTime;

    /**
     * Static, so it outlives any single activity instance; onCreate reads it, which means
     * putClickListeners must run with the same id before the activity starts.
     */
    private static HashMap<String, OnClickListener> pendingClickListeners = new HashMap<>();

    DialogFactory dialogFactory;

    public static void putClickListeners(final String id, final OnClickListener okClickListener,
                                         final OnClickListener cancelClickListener){
        // Keys are the id plus "_OK" or "_CANCEL"; calling again with the same id replaces both
        // entries, and null listeners are stored and later skipped.
        pendingClickListeners.put(id + "_OK", okClickListener);
        pendingClickListeners.put(id + "_" + "CANCEL", cancelClickListener);
    }

    /**
     * Cuts the suffix off to get the id, then removes both entries, so handling either button also
     * drops the other one's listener; for example "upload_CANCEL" becomes "upload", removing
     * "upload_OK" and "upload_CANCEL".
     */
    private static void removeClickListeners(String key){
        if (key.endsWith("_OK")){
            key = key.substring(0, key.indexOf("_OK"));
        } else {
            key = key.substring(0, key.indexOf("_CANCEL"));
        }
        pendingClickListeners.remove(key + "_OK");
        pendingClickListeners.remove(key + "_CANCEL");
    }

    @Override
	public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.d("gui.dialogs.factory.AlertActivity", "onCreate()");
        startTime = System.currentTimeMillis();
        isClicked = false;

		setContentView(R.layout.transparent_activity);
		Bundle bundle = getIntent().getExtras();
		// The title is always a string resource id, while the message is a plain string only when
		// the "ismsgstringreceived" key is present.
		String title = getString(bundle.getInt("title"));
		String message = bundle.containsKey("ismsgstringreceived") ? bundle.getString("message")
				: getString(bundle.getInt("message"));
		
		int buttonTextRes = bundle.getInt("actionbuttontext");
		// A resource id of 0 means no text, and null is passed on for that button.
		String actionButtonText = buttonTextRes != 0 ? getString(buttonTextRes) : null;
		buttonTextRes = bundle.getInt("cancelbuttontext");
		String cancelButtonText = buttonTextRes != 0 ? getString(buttonTextRes) : null;

		if (dialog != null){
			dialogFactory.dismissOnUiThread( this, dialog);
			dialog = null;
		}
        String id = bundle.getString("id");
        String okKey = id + "_OK";
        // The listener is fetched once here and captured by the lambda, so later changes to the
        // map do not affect this dialog.
        OnClickListener pendingOkListener = pendingClickListeners.get(okKey);
        OnClickListener okClickListener = (dialogInterface, which) -> {
            if (pendingOkListener != null){
                pendingOkListener.onClick(dialogInterface, which);
            }
            // Set before finishing so onPause does not run the cancel listener again and onStop
            // does not relaunch.
            isClicked = true;
            removeClickListeners(okKey);
            finish();
            overridePendingTransition(0,0);

        };
        String cancelKey = id + "_CANCEL";
        OnClickListener pendingCancelListener = pendingClickListeners.get(cancelKey);
        OnClickListener cancelClickListener = (dialogInterface, which) -> {
            if (pendingCancelListener != null){
                pendingCancelListener.onClick(dialogInterface, which);
            }
            isClicked = true;
            removeClickListeners(cancelKey);
            finish();
            overridePendingTransition(0,0);
        };

        dialog =  dialogFactory.createTwoButtonDialog(this, title, message, actionButtonText, cancelButtonText, okClickListener, cancelClickListener);

        dialog.setOwnerActivity(this);
        // With back press and outside touches disabled, the dialog ends only through a button or
        // by the activity leaving the screen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialogFactory.showOnUiThread(this, dialog);
	}

    @Override
    protected final void onPause() {
        logger.d("gui.dialogs.factory.AlertActivity", "onPause(), isClicked: %b", isClicked);
        super.onPause();
        final long delta = System.currentTimeMillis() - startTime;
        // Leaving the dialog without a button press counts as a cancel
        if (!isClicked && 500L < delta) {
            // The cancel listener gets a null dialog and which 0 here, so registered cancel
            // listeners must accept a null DialogInterface.
            final String cancelKey = getIntent().getExtras().getString("id") + "_CANCEL";
            OnClickListener onClickListener = pendingClickListeners.get(cancelKey);
            if (onClickListener != null){
                logger.d("gui.dialogs.factory.AlertActivity", "onPause(), onClick())");
                onClickListener.onClick(null, 0);
            }
            removeClickListeners(cancelKey);
            // Marks the dialog as handled so the following onStop does not relaunch it.
            isClicked = true;
        }
        if (dialog != null){
            dialogFactory.dismissOnUiThread(this, dialog);
            dialog = null;
        }
        // The activity finishes on every pause, so it never resumes; the relaunch in onStop is the
        // only way the dialog comes back.
        finish();
    }

	@Override
	protected final void onStop() {
        final long delta = System.currentTimeMillis() - startTime;
        logger.d("gui.dialogs.factory.AlertActivity", "onStop(), delta: %d", delta);
		// Example: stopped at 300 ms, the reloaded copy still finds its listeners. Stopped at 800
		// ms, onPause has already run the cancel listener, so no copy is reloaded.
		if (!isClicked && delta < 1000L) {
            logger.d("gui.dialogs.factory.AlertActivity", "reloadActivity()");
            // Stopped right after start without a button press: restart without animation
            final Intent reloadIntent = getIntent();
            overridePendingTransition(0,0);
            reloadIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            finish();
            overridePendingTransition(0,0);
            startActivity(reloadIntent);
        }
        super.onStop();
    }
}
