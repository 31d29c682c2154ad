/*
 * Forwards send and send-to intents to whichever app currently holds the default SMS role, and
 * offers a button for handing that role to another package. onCreate injects dependencies,
 * inflates the layout and wires the button. onResume does the forwarding each time the screen
 * comes to the front, but only while this package is not the default SMS app. After forwarding it
 * finishes, so the screen does not stay on the back stack.
 */
package com.minonia.android.messaging.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import dagger.android.AndroidInjection;
import app.permissions.ActivityHost;
import app.permissions.DefaultSmsAppChecker;

public class ComposeSmsActivity extends AppCompatActivity {

    public Logger logger;
    /**
     * Queried by the button handler both for role status and for the package to hand the role to.
     */
    DefaultSmsAppChecker smsRoleManager;
    ActivityHost settingsHelper;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidInjection.inject(this);
        setContentView(R.layout.send_message);
        logger.d("ComposeSmsActivity", "onCreate");

        Button buttonSMS = findViewById(R.id.change_sms_app);
        buttonSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler acts only while this app holds the role; a null or empty package
                // from the checker makes the click do nothing.
                if (smsRoleManager.isDefaultSmsApp()) {
                    String defaultPackage = smsRoleManager.findDefaultSmsPackage();
                    if (defaultPackage != null && !defaultPackage.isEmpty()) {
                        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
                        intent.putExtra("package", defaultPackage);
                        intent.addFlags(805306368);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // If not set 'default sms app' just relaunch intent immediately
        String defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(this);
        // A null default package also counts as someone else being default, because equals on the
        // non-null package name returns false for null.
        if (!getPackageName().equals(defaultSmsApp)) {
            logger.d("ComposeSmsActivity", "defaultSmsApp = " + defaultSmsApp);
            Intent sendIntent = getIntent();
            if (sendIntent != null) {
                logger.d("ComposeSmsActivity", "action=" + sendIntent.getAction());
                logger.d("ComposeSmsActivity", "data=" + sendIntent.getData());
                if (Intent.ACTION_SENDTO.equals(sendIntent.getAction()) || Intent.ACTION_SEND.equals(sendIntent.getAction())) {
                    Intent smsIntent = new Intent(sendIntent.getAction());
                    smsIntent.setDataAndType(sendIntent.getData(), sendIntent.getType());
                    // Copying every extra carries recipients and body across; the setPackage call
                    // below limits resolution to that package, so the forwarded intent cannot
                    // resolve back to this activity.
                    smsIntent.putExtras(sendIntent);
                    if (defaultSmsApp != null) {
                        smsIntent.setPackage(defaultSmsApp);
                    }
                    startActivity(smsIntent);
                    // Finishing happens only when the intent was forwarded; other actions, or a
                    // missing intent, leave the screen up.
                    finish();
                }
            }
        }
    }
}
