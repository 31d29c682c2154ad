/*
 * Fetches account properties through the event runner and stores them, then derives settings from
 * them: the contact dedupe flag in the "Account_props" store, and the picture-disable flag and a
 * default client status code in "ch_prefs". Requests whose "type" property is "config" are
 * rate-limited. handleEventInternal fetches them only after the stored
 * "nextPropertyTimeFromConfig" time has passed. Each such fetch, successful or not, pushes that
 * time forward by the server interval or by 12 hours. Any other request fetches every time and
 * leaves the stored time untouched.
 */
package com.torsavio.android.handler;

import android.content.Context;
import android.content.SharedPreferences;

import app.accountproperties.AccountPropertiesResponse;
import app.accountproperties.AccountProperty;

import bundle.EventContext;
import event.Event2;

import com.minonia.android.nabretrofit.model.accountproperties.PropertyTypeEnum;
import com.minonia.android.preferences.SharedPreferenceDocumentStore;

import java.util.Date;
import java.util.Map;

/**
 *  Fetches the account properties, stores them and, for config requests, schedules the next
 *  account property call.
 */
public final class AccountPropertiesHandler extends CancellableSyncHandler {

    /**
     * Returns true only when the event has a properties map and its "type" property is the string
     * "config"; a missing map or a missing property counts as a non-config request.
     */
    private boolean isConfigRequest(Event2 event) {

        boolean isTypeConfig = false;

        if(event.getProperties()!=null) {

            String requestType = (String) event.getProperty("type");
            if (requestType != null && requestType.equals("config")){
                isTypeConfig = true;
            }
        }

        return isTypeConfig;
    }

    private void scheduleNextPropertyCall(final  SharedPreferenceDocumentStore
                                                  store, boolean isTypeConfig) {

        // If the Call is required ONLY for config property
        if (isTypeConfig) {
            // Reads the response saved under "account_properties". After a successful fetch this
            // is the fresh response; after a failed fetch the previously stored response still
            // supplies the interval.
            AccountPropertiesResponse accountProperties = SharedPreferenceDocumentStore.open(androidContext, "Account_props")
                    .get("account_properties", AccountPropertiesResponse.class);

            String nabPropertyInterval = null;
            if (accountProperties != null) {
                AccountProperty accountProperty = accountProperties.findProperty(PropertyTypeEnum.config);

                if (accountProperty != null) {
                    Map<?, ?> attributes = accountProperty.getAttribute();

                    nabPropertyInterval = (String) attributes.get("nab.property.interval");
                }
            }

            // 12 hours
            long nabPropertyValue = 43200000L;
            // A missing, null or empty interval attribute keeps the 12-hour default.
            if (nabPropertyInterval != null && !nabPropertyInterval.isEmpty()) {
                //Server will provide in hours
                log.d("GetAccountPropertiesHandler", "property: Server value nabPropertyInterval=" + nabPropertyInterval + "Hours");
                // The server value is in hours, so "6" gives 6 * 60 * 60 * 1000 = 21600000 ms. A
                // value that is not an integer makes parseInt throw NumberFormatException, and
                // then no next time is stored.
                nabPropertyValue = Integer.parseInt(nabPropertyInterval) * 60 * 60 * 1000L;
            } else {
                log.d("GetAccountPropertiesHandler", "property: Default 12 Hours value set for next property call");
            }

            // The next allowed config fetch is stored as absolute epoch milliseconds and compared
            // with System.currentTimeMillis() in handleEventInternal.
            long timeInterval = System.currentTimeMillis() + nabPropertyValue;

            Date dateResolvedTime = new Date();
            dateResolvedTime.setTime(timeInterval);
            store.putLong("nextPropertyTimeFromConfig", timeInterval);
            log.d("GetAccountPropertiesHandler", "property: Next Account Property call from SDK where type is config at " +
                    "timeToCallAccountProperty=" + dateResolvedTime);
        }
    }

    private void fetchAccountProperties(SharedPreferenceDocumentStore store, Event2 event) {

        log.d("GetAccountPropertiesHandler", "property: Making WSG call for Account Properties Handler");
        // A null result means the call failed; in that case the method only reschedules.
        final AccountPropertiesResponse response = (AccountPropertiesResponse) eventRunner.run(event, 21);

        if (response != null) {
            log.d("GetAccountPropertiesHandler", "Updating AccountProperties into Treasure Store");

            /* Storing the Account Properties into Account Properties Treasure Store*/
            SharedPreferenceDocumentStore store1 = SharedPreferenceDocumentStore.open(androidContext, "Account_props");
            store1.putObject("account_properties", response);

            AccountProperty accountProperty = response.findProperty(PropertyTypeEnum.config);

            if (accountProperty != null) {
                Map<?, ?> nabDedupe = accountProperty.getAttribute();

                log.d("GetAccountPropertiesHandler", "Updating Settings Table with Napster Share");
                // Updated when the Dedupe Property is Enabled in server side
                String dedupeProperty = "deviceContactsDedupeAllowed";

                // Written to the same "Account_props" store that the duplicate contacts handler
                // reads under "deviceContactsDedupeAllowed". Boolean.parseBoolean gives false for
                // null or for anything other than "true" ignoring case, so a missing attribute
                // stores "false".
                store.putString(dedupeProperty, Boolean.parseBoolean((String) nabDedupe.get("device.contacts.dedupe")) ? "true" : "false");
            }

            // Hands the response back to the caller through the event's response properties.
            event.getResponse().getProperties().put("account_properties", response);
            log.i("GetAccountPropertiesHandler", "property: calling setupAlertMergeStatus: ");


            SharedPreferences prefs = androidContext.getSharedPreferences("ch_prefs", 0);
            if (accountProperty != null) {
                prefs.edit()
                     .putBoolean("contact.picture.disable", Boolean.parseBoolean(accountProperty.getAttribute().get("contact.picture.disable")))
                     .apply();
            }
            AccountProperty alertPropertyParsed = response.findProperty(PropertyTypeEnum.alerts);
            // A missing alerts property yields -1, the same as a code of "-1"; either case leads
            // to the default status below.
            int cStatusCode = alertPropertyParsed != null ? Integer.
                    parseInt(alertPropertyParsed.getAttribute().get("code")) : -1;
            if (-1 == cStatusCode) {
                final SharedPreferences pref =
                        androidContext.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE);
                int clientStatusCode = pref.getInt("client_status_code", 0);
                log.i("GetAccountPropertiesHandler", "Inside  setupAlertMergeStatus "
                        + "clientStatusCode : " + clientStatusCode);

                // Only an unset status, read as 0, is replaced with 103, so a status set earlier
                // is kept.
                if (clientStatusCode == 0) {


                    pref.edit().putInt("client_status_code", 103).apply();
                }

            }

            // On success and on failure alike, config requests get a new next-call time, so a
            // failing server is not retried before the interval passes.
            scheduleNextPropertyCall(store, isConfigRequest(event));
        } else {//set to trigger next call

            //Failed attempt
            scheduleNextPropertyCall(store, isConfigRequest(event));
        }
    }

    @Override
    protected final void handleEventInternal(Event2 event, EventContext context) {

        final SharedPreferenceDocumentStore store = SharedPreferenceDocumentStore.open(androidContext,"Account_props");


        // The stored time defaults to 0, so a config request with no stored time always fetches.
        if ((isConfigRequest(event) && System.currentTimeMillis() > store.getLong("nextPropertyTimeFromConfig",0))) {

            fetchAccountProperties(store, event);

        }
        else if(!isConfigRequest(event)) {

            fetchAccountProperties(store, event);
        }
        else {
            log.d("GetAccountPropertiesHandler","property: Please wait, to launch (or) schedule sync" +
                    " for account property call, if isTypeConfig="+isConfigRequest(event));
        }
    }


    public AccountPropertiesHandler() {
        super(null);
    }

}
