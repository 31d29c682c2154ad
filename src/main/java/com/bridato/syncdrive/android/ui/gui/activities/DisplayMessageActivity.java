/*
 * Shows an incoming SMS or MMS from intent extras, with its sender, body and a date read from the
 * message's content URI. It also clears the message's notification and marks the message read. A
 * call button dials the sender; if CALL_PHONE is not granted, the permission result decides
 * between a direct call and the dialer. A second button hands the default SMS role back to another
 * app. The area containing that button is visible only while this app is the default. The intent
 * must carry MESSAGE_URI with a numeric last path segment, and MESSAGE_TYPE, because onCreate
 * dereferences both.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bridato.syncdrive.android.model.settings.storage.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.permission.PermissionType;
import com.bridato.syncdrive.android.model.util.DateFormatter;
import com.minonia.android.analytics.service.localytics.SmsApplications;
import com.minonia.android.features.restore.SmsApplicationData;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class DisplayMessageActivity extends BaseActivity {

    private TextView senderView;

    private TextView bodyView;

    private TextView timestampView;

    private TextView statusView;

    private View changeAppLayout;

    PermissionManager permissionManager;

    DateFormatter dateFormatter;

    PreferencesEndPoint preferences;

    NotificationManager notificationManager;

    /**
     * ACTION_CALL places the call directly, so callers first check CALL_PHONE through
     * permissionManager.
     */
    void callSender() {
	String messageAddress = getIntent().getStringExtra("MESSAGE_ADDRESS");
	Intent callIntent = new Intent(Intent.ACTION_CALL);
	callIntent.setData(Uri.parse("tel:" + messageAddress));
	callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	startActivity(callIntent);
    }

    public void onCreate(Bundle bundle) {
	super.onCreate(bundle);
	setContentView(R.layout.sms);
	log.d("DisplayMessageActivity", "onCreate");
	changeAppLayout = (View) findViewById(R.id.change_app_layout);
	senderView =  findViewById(R.id.sms_sender);
	bodyView = findViewById(R.id.sms_text);
	timestampView = findViewById(R.id.sms_timestamp);
	statusView = findViewById(R.id.restore_status_2);
	Uri messageUri = (Uri) getIntent().getExtras().get("MESSAGE_URI");
	String messageAddress = getIntent().getStringExtra("MESSAGE_ADDRESS");
	String messageBody = getIntent().getStringExtra("MESSAGE_BODY");
	String messageDisplayName = getIntent().getStringExtra("MESSAGE_DISPLAY_NAME");
	String messageType = getIntent().getStringExtra("MESSAGE_TYPE");
	log.d("DisplayMessageActivity", "messageUri: " + messageUri);
	log.d("DisplayMessageActivity", "address: " + messageAddress);
	log.d("DisplayMessageActivity", "body: " + messageBody);
	log.d("DisplayMessageActivity", "displayName: " + messageDisplayName);
	log.d("DisplayMessageActivity", "messageType: " + messageType);
	// Stays 0 if the query throws or returns no row. DateUtils.isToday(0) is false, so that case
	// is formatted with formatDate.
	long messageTimestamp = 0;
	try{
	    messageType.equals("NEW_SMS_NOTIFICATION");
	    Cursor cursor = getContentResolver().query(messageUri, new String[] {"date"}, null, null, null);
	    if (cursor != null && cursor.moveToFirst()) {
		messageTimestamp = cursor.getLong(0);
		// MMS dates are stored in seconds
		if (messageType.equals("NEW_MMS_NOTIFICATION")) {
		    messageTimestamp *= 1000;
		}
		log.d("DisplayMessageActivity", "timestamp: " + messageTimestamp);
	    }
	    if (cursor != null) {
		cursor.close();
	    }
	}catch(Exception e){
	    e.printStackTrace();
	}
	senderView.setText(messageDisplayName);
	bodyView.setText(messageBody);
	Date dt = new Date(messageTimestamp);
	String dateStr;
	// Messages from today show only a time, and older ones show a date.
	if (DateUtils.isToday(messageTimestamp)) {
	    dateStr = dateFormatter.formatTime(dt);
	} else {
	    dateStr = dateFormatter.formatDate(dt);
	}
        timestampView.setText(dateStr);
        // SDK_INT above P means API level 29 or higher, which gets a different restore-status
        // message.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            statusView.setText(R.string.restore_status_text_all_pending_will_be_canceled);
        } else{
            statusView.setText(R.string.restore_status_text_SMS_MMS_will_be_canceled);
        }
		
	Button sendSmsButton = findViewById(R.id.call_button);
	sendSmsButton.setOnClickListener(new View.OnClickListener() {
	    public void onClick(View v) {
		// If the check fails, no call is made here. onRequestPermissionsResult calls or dials once
		// a permission response arrives.
		if (permissionManager.checkCallPermission(DisplayMessageActivity.this)) {
		    callSender();
		}
	    }
	});

	Button changeSmsAppButton = findViewById(R.id.change_sms_app);
	changeSmsAppButton.setOnClickListener(new View.OnClickListener(){
	    public void onClick(View v){
		String defaultApp = Telephony.Sms.getDefaultSmsPackage(DisplayMessageActivity.this);
		if(DisplayMessageActivity.this.getPackageName().equals(defaultApp)){
		    String previousDefaultSmsApp = preferences.getString("previousDefaultSmsApp");
		    // Same rule as the compose screen: only an empty stored value triggers the search for
		    // the first other SMS app, and a null value leads to no request.
		    if(previousDefaultSmsApp != null && previousDefaultSmsApp.isEmpty()){
			final List<SmsApplicationData> smsApps = SmsApplications.getSmsApplications(DisplayMessageActivity.this);
			Iterator<SmsApplicationData> smsAppIter = smsApps.iterator();
			while(smsAppIter.hasNext()){
			    SmsApplicationData smsApplicationData= smsAppIter.next();
			    log.d("DisplayMessageActivity", "smsApplicationData = %s", smsApplicationData);
			    if(!(DisplayMessageActivity.this.getPackageName().equals(smsApplicationData.packageName))){
			        previousDefaultSmsApp = smsApplicationData.packageName;
				break;
			    }
			}
		    }
		    if(previousDefaultSmsApp != null && !previousDefaultSmsApp.isEmpty()){
			final Intent activateNewSmsAppIntent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
			activateNewSmsAppIntent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, previousDefaultSmsApp);
			activateNewSmsAppIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			DisplayMessageActivity.this.startActivity(activateNewSmsAppIntent);
		    }
		}
	    }
	});

	// Integer.valueOf throws NumberFormatException for a non-numeric segment, so ".../42" yields
	// 42. The notification is cancelled by the tag/id pair messageType and 42.
	int smsId = Integer.valueOf(messageUri.getLastPathSegment());
	log.d("DisplayMessageActivity", "Notification id: " + smsId);
	notificationManager.cancel(messageType, smsId);
	
	ContentValues cv = new ContentValues();
	// Any type other than NEW_SMS_NOTIFICATION uses the MMS READ column.
	if (messageType.equals("NEW_SMS_NOTIFICATION")) {
		cv.put( com.minonia.mobilecomponents.android.minevan.sms.provider.Columns.READ, Boolean.valueOf( true));
	} else {
		cv.put( com.minonia.mobilecomponents.android.minevan.mms.provider.Columns.READ, Boolean.valueOf( true));
	}
	DisplayMessageActivity.this.getContentResolver().update(messageUri, cv, null, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is passed to permissionManager first, so the grant check below sees the new
        // state.
        permissionManager.handlePermissionResult( requestCode, grantResults);

        if (permissionManager.isPermissionGranted(this, PermissionType.CALL_PHONE)) {
            callSender();
        } else if (permissionManager.shouldUseDialer(this)) {
            String messageAddress = getIntent().getStringExtra("MESSAGE_ADDRESS");
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + messageAddress));
            callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(callIntent);
        }
    }

    @Override
    protected void onResume() {
	super.onResume();
	String defaultApp = Telephony.Sms.getDefaultSmsPackage(this);
	String myPackage = getPackageName();
	// The change-app area is checked on every resume, because the default SMS app can change while
	// this screen is in the background. INVISIBLE keeps its space in the layout.
	if (!myPackage.equals(defaultApp)){
	    changeAppLayout.setVisibility(View.INVISIBLE);
	} else {
	    changeAppLayout.setVisibility(View.VISIBLE);
	}
}
}
