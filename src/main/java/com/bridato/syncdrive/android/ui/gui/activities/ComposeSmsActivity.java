/*
 * Handles SMS compose intents while another app is the default SMS app, and offers a way to give
 * the default role back when this app holds it. On resume, while this app is not the default, SEND
 * and SENDTO intents are forwarded with the same data to the current default app and this screen
 * finishes. The button asks the system to make a previously stored SMS app the default again, and
 * falls back to the first other installed SMS app when the stored value is empty.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;

import com.bridato.syncdrive.android.model.settings.storage.preferences.PreferencesEndPoint;
import com.minonia.android.analytics.service.localytics.SmsApplications;
import com.minonia.android.features.restore.SmsApplicationData;
import com.minonia.pcloud.android.syncdrive.R;

import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class ComposeSmsActivity extends com.bridato.syncdrive.android.ui.gui.activities.BaseActivity {

    PreferencesEndPoint preferences;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_message);
        log.d("ComposeSmsActivity", "onCreate");

        Button changeSmsAppButton = findViewById(R.id.change_sms_app);

        changeSmsAppButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                String defaultApp = Telephony.Sms.getDefaultSmsPackage(ComposeSmsActivity.this);
                // The button does nothing unless this app is currently the default SMS app.
                if (ComposeSmsActivity.this.getPackageName().equals(defaultApp)) {
                    String previousDefaultSmsApp = preferences.getString("previousDefaultSmsApp");
                    // The fallback search runs only for an empty stored value. A null value skips
                    // both this search and the request below, so nothing is launched.
                    if(previousDefaultSmsApp != null && previousDefaultSmsApp.isEmpty()) {
                        final List<SmsApplicationData> smsApps = SmsApplications.getSmsApplications(ComposeSmsActivity.this);
                        Iterator<SmsApplicationData> smsAppIter = smsApps.iterator();
                        while(smsAppIter.hasNext()) {
                            SmsApplicationData smsApplicationData= smsAppIter.next();
                            log.d("ComposeSmsActivity", "smsApplicationData = %s", smsApplicationData);
                            // Picks the first listed SMS app other than this one. If every listed
                            // app is this one, previousDefaultSmsApp stays empty and no request is
                            // made.
                            if(!(ComposeSmsActivity.this.getPackageName().equals(smsApplicationData.packageName))) {
                                previousDefaultSmsApp = smsApplicationData.packageName;
                                break;
                            }
                        }
                    }
                    if(previousDefaultSmsApp != null && !previousDefaultSmsApp.isEmpty()) {
                        final Intent activateNewSmsAppIntent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
                        activateNewSmsAppIntent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, previousDefaultSmsApp);
                        // Asks the system to switch the default SMS app to the chosen package.
                        // NEW_TASK and SINGLE_TOP control how the system screen is placed in the
                        // task stack.
                        activateNewSmsAppIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(activateNewSmsAppIntent);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String defaultApp = Telephony.Sms.getDefaultSmsPackage(this);
        String myPackage = getPackageName();
        // While this app is the default, nothing is forwarded and the screen stays open for its
        // button.
        if (!myPackage.equals(defaultApp)){
            log.d("ComposeSmsActivity", "defaultSmsApp = " + defaultApp);
            Intent intent = getIntent();
            if (intent != null) {
                log.d("ComposeSmsActivity", "action="+intent.getAction());
                log.d("ComposeSmsActivity", "data="+intent.getData());

                String action = intent.getAction();
                if (Intent.ACTION_SENDTO.equals(action) || Intent.ACTION_SEND.equals(action)) {
                    Intent sendSmsIntent = new Intent(action);
                    sendSmsIntent.setData(intent.getData());

                    // With no default package reported, the intent carries no package and the
                    // system resolves its target.
                    if (defaultApp != null) {
                        sendSmsIntent.setPackage(defaultApp);
                    }
                    startActivity(sendSmsIntent);
                    finish();
                }
            }
        }
    }
}
