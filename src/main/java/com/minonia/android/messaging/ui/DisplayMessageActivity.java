/*
 * Shows one received SMS or MMS from intent extras: sender name, body, and a timestamp read back
 * from the message provider. It then clears the message's notification and marks the message read.
 * The intent must carry MESSAGE_URI and MESSAGE_TYPE, since the query, the notification cancel and
 * the read update all use them. A call button places a call to MESSAGE_ADDRESS once
 * permissionHelper reports the permissions held, and onRequestPermissionsResult retries after a
 * prompt. The change-app button delegates to DisplayMessageClickListener, and onResume shows its
 * layout only while this package is the default SMS app.
 */
package com.minonia.android.messaging.ui;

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

import androidx.appcompat.app.AppCompatActivity;

import com.minonia.android.util.ClockProvider;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import dagger.android.AndroidInjection;
import app.permissions.ActivityHost;
import app.permissions.DefaultSmsAppChecker;
import app.permissions.PermissionCallbacks;

import java.util.Date;

@SuppressLint("NewApi")
public class DisplayMessageActivity extends AppCompatActivity {

    public Logger logger;
    PermissionCallbacks permissionHelper;
    ActivityHost displayHelper;
    ClockProvider dateFormatter;
    /**
     * Package-private because DisplayMessageClickListener reads it directly.
     */
    DefaultSmsAppChecker actionHandler;
    NotificationManager notificationManager;

    private View changeAppLayout;
    private TextView senderView;
    private TextView bodyView;
    private TextView timestampView;
    private TextView statusView;

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.sms);
        logger.d("DisplayMessageActivity", "onCreate");

        changeAppLayout = findViewById(R.id.change_app_layout);
        senderView = (TextView) findViewById(R.id.sms_sender);
        bodyView = (TextView) findViewById(R.id.sms_text);
        timestampView = (TextView) findViewById(R.id.sms_timestamp);
        statusView = (TextView) findViewById(R.id.restore_status_2);

        // A missing extras bundle throws at this line; a missing URI throws further down, when its
        // last path segment is read.
        Uri messageUri = (Uri) getIntent().getExtras().get("MESSAGE_URI");
        String address = getIntent().getStringExtra("MESSAGE_ADDRESS");
        String body = getIntent().getStringExtra("MESSAGE_BODY");
        String displayName = getIntent().getStringExtra("MESSAGE_DISPLAY_NAME");
        String messageType = getIntent().getStringExtra("MESSAGE_TYPE");

        logger.d("DisplayMessageActivity", "messageUri: " + messageUri);
        logger.d("DisplayMessageActivity", "address: " + address);
        logger.d("DisplayMessageActivity", "body: " + body);
        logger.d("DisplayMessageActivity", "displayName: " + displayName);
        logger.d("DisplayMessageActivity", "messageType: " + messageType);

        // Zero stays the fallback when the query fails or returns no row; Date(0) is not today, so
        // the view then shows the formatted date of the epoch start.
        long timestamp = 0;
        try {
            if (messageType.equals("NEW_SMS_NOTIFICATION")) {
                // Only the date column is projected, so getLong(0) below reads it.
                Cursor cursor = getContentResolver().query(messageUri, new String[]{"date"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    timestamp = cursor.getLong(0);
                    if (messageType.equals("NEW_MMS_NOTIFICATION")) {
                        // converting to milliseconds
                        timestamp *= 1000;
                    }
                    logger.d("DisplayMessageActivity", "timestamp: " + timestamp);
                }
                if (cursor != null) cursor.close();
            } else {
                // MMS rows keep the date in seconds, so the scaling below turns, for example, 1500
                // into 1500000 ms before formatting.
                Cursor cursor = getContentResolver().query(messageUri, new String[]{"date"}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    timestamp = cursor.getLong(0);
                    if (messageType.equals("NEW_MMS_NOTIFICATION")) {
                        // converting to milliseconds
                        timestamp *= 1000;
                    }
                    logger.d("DisplayMessageActivity", "timestamp: " + timestamp);
                }
                if (cursor != null) cursor.close();
            }
        } catch (Exception ex) {
            logger.e("DisplayMessageActivity", "Failed to getTimestamp", ex);
        }

        senderView.setText(displayName);
        bodyView.setText(body);

        Date d = new Date(timestamp);
        // Messages from today show only the time; older ones show the date. Both are formatted by
        // the injected ClockProvider.
        String message = DateUtils.isToday(timestamp) ? dateFormatter.formatTime(d) : dateFormatter
                .formatDate(d);
        timestampView.setText(message);
        // Above API 28 (Android P) the wider all-pending status string is used; otherwise the
        // SMS/MMS one is used.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            statusView.setText(R.string.restore_status_text_all_pending_will_be_canceled);
        } else {
            statusView.setText(R.string.restore_status_text_SMS_MMS_will_be_canceled);
        }

        Button buttonCall = (Button) findViewById(R.id.call_button);
        buttonCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permissions are missing the click places no call, so placeCall is then
                // reached only through onRequestPermissionsResult.
                boolean hasPermissions = permissionHelper
                        .hasPermissions(DisplayMessageActivity.this);
                if(hasPermissions) {
                    placeCall();
                }
            }
        });

        Button buttonSMS = (Button) findViewById(R.id.change_sms_app);
        buttonSMS.setOnClickListener(new DisplayMessageClickListener(this));

        int notificationId = Integer.valueOf(messageUri.getLastPathSegment());
        logger.d("DisplayMessageActivity", "Notification id: " + notificationId);
        notificationManager.cancel(messageType, notificationId);

        // SMS and MMS rows use different column constants for the read flag; the update then
        // writes it to the row at messageUri.
        ContentValues values = new ContentValues();
        // Set message read
        if (messageType.equals("NEW_SMS_NOTIFICATION")){
            values.put(keys.PreferenceKeys.READ.column, true);
        } else {
            values.put(app.columns.ContentTypeColumns.READ.getColumnName(), true);
        }
        getContentResolver().update(messageUri, values, null, null);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // isGranted is consulted only after the helper has been handed the result.
        permissionHelper.onRequestPermissionsResult(this, requestCode,
                permissions, grantResults);

        if (permissionHelper.isGranted(this)) {
            placeCall();
        } else {
            // When the call is denied but a rationale should be shown, the dialer opens with the
            // number prefilled instead; ACTION_DIAL needs no call permission.
            if (permissionHelper.shouldShowRationale(this)) {
                String address = getIntent().getStringExtra("MESSAGE_ADDRESS");
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + address));
                dialIntent
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dialIntent);
            }
        }
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // On resume if not set 'default sms app' then disable set change button
        String defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(this);
        // A null default package also hides the layout; INVISIBLE keeps the layout's space, so the
        // screen does not shift.
        if (!getPackageName().equals(defaultSmsApp)) {
            changeAppLayout.setVisibility(View.INVISIBLE);
        } else {
            changeAppLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ACTION_CALL places the call directly and needs the call permission, so both callers check
     * permissionHelper first; the address comes from the same extra as the dial fallback.
     */
    void placeCall() {
        String address = getIntent().getStringExtra("MESSAGE_ADDRESS");
        final Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + address));
        callIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(callIntent);
    }
}
