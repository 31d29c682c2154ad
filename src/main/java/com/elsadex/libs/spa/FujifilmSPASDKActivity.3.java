package com.elsadex.libs.spa;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.gallery2.ActivityHost;
import app.gallery2.DialogHost;
import app.gallery2.PageEventListener;
import app.gallery2.SdkCallback;
import app.gallery2.ViewportListener;
import com.minonia.pcloud.android.syncdrive.R;
import dialogs.AlertDialogBuilder;
import java.util.List;

/**
 * SDK Activity
 *
 */
public class FujifilmSPASDKActivity 
        extends AppCompatActivity
        implements SdkCallback,
		DialogHost,
		ActivityHost,
		PageEventListener,
        ViewportListener,
        ToolbarManager.ToolbarHost {
 
    boolean areDialogsHidden = false;
    boolean backHandledByDialog = true;
    private boolean exiting;
    private int promoCodeError = -1;
    private AlertDialog activeDialog;
    AlertDialog alertDialog;
    private AlertDialog networkDialog;
    private AlertDialog activeDialog2;
    private boolean dialogPending;
    private AlertDialog confirmDialog;
    private AlertDialog confirmDialog2;
    private AlertDialog cancelDialog;
    private AlertDialog defaultErrorDialog;
    private AlertDialog extraDialog;
    private AlertDialog cameraDialog;
    WebView webView;
    private ToolbarManager toolbarManager;
    private String exitPoint = "";
    private String promoCode = "";
    private String deliveryType = "";
    private String entryPoint = "";
    private String pickupLocation = "";
    private String exitMethod = "";
    private int retryCount = 0;
    private String userId;
    private String apiKey;
    private int addressValidationErrors= 0;
    private FujifilmSPA.SdkEnvironment environment ;
    private boolean disableBackButton;
    private boolean initialized;
    private boolean resumed;
    boolean backPressed = false;
    private List<FFImage> images;
    boolean canCancel;
    private FujifilmSPASDKActivity activity;
    
    
	/**
	 * Ends the SDK session with the given status. It reports the exit through an optional
	 * analytics broadcast and a result Intent, always sends the closed broadcast, then finishes
	 * the task.
	 */
	private void finishWithSdkStatus(FFSDKStatusCode status, String statusMessage) {
        Log.d("fujifilm.spa.sdk", "finishActivityWithSDKStatus " + status.toString() + " " + status.getValue());

        if (webView != null) {
            runJavascript("fromAppExiting()");
        }
        cancelRunningUploads();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.stopLoading(); // Stop loading after "fromAppExiting()"
                }
            }
        });

        // Exit method codes: 1 is Done, 0 is Back and 2 is Cancel. Back takes priority, so
        // ORDER_COMPLETE after a back press is reported as Back (0), not Done.
        int methodInt = 0;

        if(status == FFSDKStatusCode.ORDER_COMPLETE && !backPressed){
            exitMethod = "Done Button";
            methodInt = 1;
        }else if(backPressed){
            exitMethod = "Back Button";
            methodInt = 0;
        }else{
            exitMethod = "Cancel Button";
            methodInt = 2;
        }

        // exitMethod is always set by the branch above, so in practice only an empty exitPoint
        // suppresses the analytics event.
        if(!exitPoint.isEmpty() && !exitMethod.isEmpty())
        {
            Intent intent = new Intent("com.elsadex.libs.spa.Analytics.Event");
            intent.putExtra("FUJI_ANALYTICS_EVENT", "ACTION_EXIT");
            intent.putExtra("EXTRA_NUMBER_OF_ITEMS_PURCHASED", retryCount);
            intent.putExtra("EXTRA_EXIT_POINT", exitPoint);
            intent.putExtra("EXTRA_PROMO_CODE", promoCode);
            intent.putExtra("EXTRA_DELIVERY_TYPE", deliveryType);
            intent.putExtra("EXTRA_ENTRY_POINT", entryPoint);
            intent.putExtra("EXTRA_PICKUP_LOCATION", pickupLocation);
            intent.putExtra("EXTRA_EXIT_METHOD", exitMethod);
            intent.putExtra("EXTRA_ADDRESS_VALIDATION_ERRORS", this.addressValidationErrors);

            Log.d("fujifilm.spa.sdk", "Cancel Broadcast Sent");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }

		// Set before dialogs are dismissed so any dismiss callback that runs next already sees the
		// activity as exiting.
		exiting = true;

        disableBackButton = false;
        dismissDialogsExcept(null);

        Intent result = new Intent();
        result.putExtra("STATUS_CODE", status.getValue());
        result.putExtra("STATUS_MESSAGE", FFSDKStatusCode.GetMessage(status, this, statusMessage));

        // -1 means no promo error was recorded, and then the extra is left out entirely.
        if (promoCodeError != -1) {
            result.putExtra("PROMO_ERROR", promoCodeError);
        }

        result.putExtra("EXTRA_EXIT_METHOD", methodInt);

        // RESULT_CANCELED is used for every status, including ORDER_COMPLETE. Callers must read
        // STATUS_CODE to learn the real outcome.
        setResult(RESULT_CANCELED, result);

        // Unlike the analytics event, this broadcast is sent on every exit, whether or not
        // exitPoint is set.
        Intent intent = new Intent("FUJIFILM_SPA_ACTION_CLOSED_PHOTO_SERVICE");
        intent.putExtra("STATUS_CODE", status.getValue());
        intent.putExtra("STATUS_MESSAGE", FFSDKStatusCode.GetMessage(status, this, statusMessage));
        intent.putExtra("EXTRA_EXIT_METHOD", methodInt);

        // Falls back to this activity so the closed broadcast always has a context.
        if (activity == null){
            activity = this;
        }
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        // Also removes the task, so the SDK screen does not stay in recents.
        finishAndRemoveTask();
    }

    /**
     * Builds each dialog lazily, once. Repeat calls leave existing instances untouched. Every
     * dialog resets areDialogsHidden to false when it is dismissed.
     */
    private void createDialogsIfNeeded() {
		// "Are you sure" prompt. Yes ends the session as USER_CANCELED, and No only closes the
		// prompt.
		if (null == alertDialog)
        {
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setPositiveButton(R.string.yes_txt, 
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
	                    {
	                    	showStatusError(FFSDKStatusCode.USER_CANCELED);
	                    }
	                });
        	
        	builder.setNegativeButton(R.string.no_txt);

			builder.setOnDismissListener(
				new DialogInterface.OnDismissListener() {
					public final void onDismiss(DialogInterface dlgInterface) {
						areDialogsHidden = false;
					}
				}
			);
			builder.setMessage(R.string.are_you_sure_txt);
			
			alertDialog = builder.create();
			alertDialog.setCancelable(false);
        }
        
        // Non-cancelable wait dialog. Its key listener is where the back key is handled while it
        // is showing.
        if (null == activeDialog)
        {
        	// No title
        	View pb = LayoutInflater.from(this).inflate(R.layout.progress_bar_indeterminate, null);
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setMessage(R.string.wait_msg);
            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setView(pb);
        	activeDialog = builder.create();
        	activeDialog.setCancelable(false);

            activeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    // Returning false leaves the key to default dialog handling. Because the
                    // dialog is not cancelable, that default does not dismiss it.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // In dialog mode, the back press is recorded first so a later exit is
                            // reported as "Back Button".
                            if(backHandledByDialog){
                                backPressed = true;
                                // If isNoOtherDialogShowing(alertDialog) is false, the key is left
                                // unhandled and no exit or prompt follows.
                                if (!isNoOtherDialogShowing(alertDialog)) { return false; }
                                // With canCancel the session ends immediately. Otherwise the user
                                // must confirm through alertDialog.
                                if (canCancel){
                                    showStatusError(FFSDKStatusCode.USER_CANCELED);
                                }else {
                                    alertDialog.show();
                                }
                            }else{
                                // On the "Checkout" page with back disabled, the key is ignored.
                                // The title match is exact and case-sensitive.
                                if (disableBackButton && toolbarManager.getTitle().equals("Checkout"))
                                    return false;

                                // Back navigation is delegated to the page's fromAppGoBack() and
                                // the key is consumed. With no WebView history, the key falls
                                // through unhandled.
                                if (!disableBackButton && webView.canGoBack()) {
                                    runJavascript("fromAppGoBack()");
                                    return true;
                                }
                            }
                    }
                    return false;
                }
            });
        }
        
        // No-connection dialog. Its only button exits the shop as USER_CANCELED.
        if (null == networkDialog)
        {
        	// No title

        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
            View pb = LayoutInflater.from(this).inflate(R.layout.progress_bar_indeterminate, null);
            int px = getResources().getDimensionPixelOffset(R.dimen.progress_bar_padding);

            // Bottom padding is 0 so the spinner sits directly above the buttons.
            pb.setPadding(px, px, px, 0);
            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );

        	builder.setPositiveButton(
					R.string.exit_shop_txt,
					new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface dlgInterface, int whichButton)
						{
							showStatusError(FFSDKStatusCode.USER_CANCELED);
						}
					}
			);
        	builder.setNotCancelable();

        	builder.setView(pb);
        	builder.setMessage(R.string.no_internet_error_msg);
        	
            networkDialog = builder.create();
        }
        
        // Fatal-error dialog. OK reports FATAL_ERROR, and dismissing it calls
        // onFatalDialogDismissed.
        if (null == activeDialog2)
        {
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
                                    showStatusError(FFSDKStatusCode.FATAL_ERROR);
				        }
			        }
			);
        	builder.setMessage(R.string.handle_fatal_error);
        	
        	activeDialog2= builder.create();
        	// Cleared only when the fatal dialog is first created, not on later calls.
        	dialogPending = false;
        	
            // Showing the fatal dialog closes every other dialog, so it is never stacked under or
            // over another.
            activeDialog2.setOnShowListener(
                    new DialogInterface.OnShowListener() {
						public final void onShow(DialogInterface dlgInterface) {
							dismissDialogsExcept(activeDialog2);
						}
					} 
            );
            
            // Replaces the areDialogsHidden reset set on the builder with the fatal-dialog
            // handler.
            activeDialog2.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            FujifilmSPASDKActivity.onFatalDialogDismissed(FujifilmSPASDKActivity.this);
                        }
					} 
            );
        }
        
        // Asks the user to enable location services and opens the system location settings on OK.
        if (null == confirmDialog)
        {
        	// No title
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNegativeButton(android.R.string.cancel);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
				            // If no activity can handle the settings Intent, the dialog is just
				            // closed and the session continues.
				            try
				            {
				            	startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				            }
				            catch (ActivityNotFoundException ex)
				            {
				            	dlgInterface.dismiss();
				            }
				        }
			        }
			);
        	builder.setMessage(R.string.location_services_gps_msg);
    		
			confirmDialog = builder.create();
        }
        
        // Same settings flow as confirmDialog, with the "location disabled" message.
        if (null == confirmDialog2)
        {
        	// No title
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNegativeButton(android.R.string.cancel);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
				            try
				            {
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
				            }
				            catch (ActivityNotFoundException ex)
				            {
				            	dlgInterface.dismiss();
				            }
				        }
			        }
			);
        	builder.setMessage(R.string.location_services_disabled_msg);
    		
			confirmDialog2 = builder.create();
        }
        
        // Location permission denied. OK opens this app's details page so the permission can be
        // granted.
        if (null == cancelDialog)
        {
        	// No title
        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNegativeButton(android.R.string.cancel);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
				            try
				            {
				            	Intent intent = new Intent();
				            	intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				            	// Builds a "package:" URI for the current package, which the
				            	// details-settings Intent requires.
				            	Uri uri = Uri.fromParts("package", FujifilmSPASDKActivity.this.getPackageName(), null);
				            	intent.setData(uri);

                                startActivity(intent);
				            }
				            catch (ActivityNotFoundException ex)
				            {
				            	dlgInterface.dismiss();
				            }
				        }
			        }
			);
        	builder.setMessage(R.string.location_permission_denied_msg);

			cancelDialog = builder.create();
        }
        
        // Informational only. OK does nothing beyond the default dismiss.
        if (null == defaultErrorDialog)
        {
        	// No title

        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
				        }
			        }
			);
        	builder.setMessage(R.string.location_fix_error_msg);

			defaultErrorDialog = builder.create();
        }
        
        // Denied storage permission is treated as fatal, so OK ends the session with FATAL_ERROR.
        if (null == extraDialog)
        {
        	// No title

        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
                                    showStatusError(FFSDKStatusCode.FATAL_ERROR);
				        }
			        }
			);
        	builder.setMessage(R.string.storage_permission_denied_msg);

            extraDialog= builder.create();
        }
        
        // Informational only. Unlike storage, a denied camera permission does not end the session.
        if (null == cameraDialog)
        {
        	// No title

        	AlertDialogBuilder builder = new AlertDialogBuilder(this);
        	builder.setNotCancelable();

            builder.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        public final void onDismiss(DialogInterface dlgInterface) {
                            areDialogsHidden = false;
                        }
                    }
            );
        	builder.setPositiveButton(
        			android.R.string.ok,
        			new DialogInterface.OnClickListener() {
	                    public final void onClick(DialogInterface dlgInterface, int whichButton)
				        {
				        }
			        }
			);
        	builder.setMessage(R.string.camera_permission_denied_msg);
    		
			cameraDialog = builder.create();
        }
	}

}
