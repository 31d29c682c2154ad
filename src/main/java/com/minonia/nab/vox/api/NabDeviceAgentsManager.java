/*
 * manageDeviceAgent() is the public entry and runs under this instance's monitor. It first looks
 * for an existing agent: the saved selected link, then a match by device id in the server's list.
 * It creates an agent only when neither is found. Two tokens live in fields and in preferences:
 * pushToken is waiting to reach the server, and addressToken is the last one the server accepted.
 * updateDeviceAgent() sends a pending token and clears it on success, or keeps it for a later run
 * when the server was not updated.
 */
package com.minonia.nab.vox.api;

import android.content.Context;
import android.text.TextUtils;

import clock.TextComparator;
import com.minonia.android.util.Logger;
import device.DeviceAgent;
import device.DeviceAgentWrapper;
import device.contacts.DeviceContactsHelper;
import fentanor.FentaNorClient;

import java.util.List;

/**
 * Ensures a device agent exists on the server for this device and keeps its push token current.
 * Tokens persist through FentaNorUrlsManager preferences.
 */
public final class NabDeviceAgentsManager {

    /*Context*/
    private Context context;

    /* Logger */
    private Logger log;

    /**
     * Last push token the server accepted; used to skip sending the same token again.
     */
    private String addressToken;
    /**
     * Push token not yet on the server; set to null once an update succeeds or a newly created
     * agent carries it.
     */
    private String pushToken;
    /**
     * Matched against agents in the server list and sent when creating an agent; null or empty
     * disables the list match.
     */
    private String deviceId;

    private final TextComparator validator;

    private FentaNorUrlsManager urlsManager;
    private FentaNorClient apiClient;
    /**
     * Guards token updates; separate from the monitor on this taken by manageDeviceAgent().
     */
    private final Object lock = new Object();

    /**
     * Both tokens are read through urlsManager, so they come from the same preference file that
     * clearUrlPreferences() empties.
     */
    public NabDeviceAgentsManager(Context context, Logger log, TextComparator validator, FentaNorClient apiClient, FentaNorUrlsManager urlsManager, String deviceId) {
        this.context = context;
        this.log = log;
        this.apiClient = apiClient;
        this.urlsManager = urlsManager;
        this.deviceId = deviceId;
        this.validator = validator;
        log.d("NabDeviceAgentsManagement", "> readPref");
        addressToken = this.urlsManager.readPref("fentaNorAddressToken");
        pushToken = this.urlsManager.readPref( "fentaNorPushToken");
    }

    /**
     * Creates an agent carrying the pending pushToken. On success it clears that token, since the
     * new agent holds it, and selects the returned link.
     */
    private boolean createDeviceAgent() throws FentaNorException {
        log.d("NabDeviceAgentsManagement", "createDeviceAgent");

        try {
            // The key used for the user-name lookup comes from DeviceContactsHelper at call time,
            // while the agent itself carries the deviceId field.
            String deviceKey = DeviceContactsHelper.getInstance(log).getDeviceId(context);
            String userName = apiClient.getDeviceKey(urlsManager.getDmServiceUrl(), deviceKey);

            DeviceAgent deviceAgent = new DeviceAgent(context.getPackageName(), userName, deviceId, pushToken);
            DeviceAgentWrapper deviceAgentWrapper = new DeviceAgentWrapper(deviceAgent);

            String responseDeviceAgentLink = apiClient.postCreateDeviceAgent(urlsManager.getDeviceAgentUrl(), deviceAgentWrapper);
            // A null or empty link returns false and leaves the pending token in place.
            if (!TextUtils.isEmpty(responseDeviceAgentLink)) {
                log.d("NabDeviceAgentsManagement", "createDeviceAgent - device agent created");
                pushToken = null;
                urlsManager.savePref( "fentaNorPushToken", null);
                urlsManager.setSelectedDeviceAgent(responseDeviceAgentLink);
                return true;
            }
            return false;
        } catch(FentaNorException ex) {
            log.e("NabDeviceAgentsManagement", "createDeviceAgent FentaNorException: ", ex);
            // ALREADY_EXIST counts as success, but no link is selected here, so the selected link
            // stays as it was.
            if (ex.getErrorType() == FentaNorException.ALREADY_EXIST) {
                log.d("NabDeviceAgentsManagement", "createDeviceAgent - device agent already created");
                return true;
            }
            throw ex;
        }
    }

    /**
     * True when the saved link resolves on the server, or when the server list holds an agent
     * whose device id equals deviceId ignoring case. In the second case that agent's URI becomes
     * the selected link. Client exceptions propagate.
     */
    private boolean isDeviceAgentExist() throws FentaNorException {
        log.d("NabDeviceAgentsManagement", "isDeviceAgentExist");
        log.d("NabDeviceAgentsManagement", "isDeviceAgentExistOnServer");
        boolean isDeviceAgentExistOnServer = false;

        if (!urlsManager.hasSelectedDeviceAgent()) {
            log.d("NabDeviceAgentsManagement", "isDeviceAgentExistOnServer url is empty");
        } else {
            if (apiClient.getDeviceAgent(urlsManager.getSelectedDeviceAgent()) == null) {
                log.d("NabDeviceAgentsManagement", "isDeviceAgentExistOnServer deviceAgent is null");
            } else {
                isDeviceAgentExistOnServer = true;
            }
        }

        if (isDeviceAgentExistOnServer) {
            //here we already have a device agent create at this device
            //so try updating push token if needed, if not, do nothing
            if (!TextUtils.isEmpty(pushToken)) {
                // A pending token is pushed only when the saved link resolved; an agent found
                // through the list is selected but not updated on this run.
                updateDeviceAgent(pushToken);
            }
            return true;
        } else {
            List<DeviceAgent> agents = apiClient.getListDeviceAgents(urlsManager.getDeviceAgentUrl()).getDeviceAgents();

            DeviceAgent deviceAgentOnServer = null;
            // An empty deviceId or an empty list means no match, so the caller goes on to create
            // an agent.
            if (TextUtils.isEmpty(deviceId) || agents == null || agents.isEmpty()) {
                log.d("NabDeviceAgentsManagement", "isDeviceAgentExist deviceId is empty");
            } else {
                // The first case-insensitive match wins; later duplicates in the list are ignored.
                for (DeviceAgent agent : agents) {
                    if (deviceId.equalsIgnoreCase(agent.getDeviceId())) {
                        deviceAgentOnServer = agent;
                        break;
                    }
                }
            }

            if (deviceAgentOnServer == null) {
                log.d("NabDeviceAgentsManagement", "isDeviceAgentExist deviceAgentOnServer is null");
                return false;
            }
            urlsManager.setSelectedDeviceAgent(deviceAgentOnServer.getUri());
            return true;
        }
    }

    /**
     * The parameter shadows the field, so the field is reached only as this.pushToken.
     */
    private void updateDeviceAgent(String pushToken) throws FentaNorException {
        log.d("NabDeviceAgentsManagement", "updateDeviceAgent");
        synchronized(lock) {
            // Skips an empty token or one equal, ignoring case, to addressToken. For example,
            // addressToken "abc" and pushToken "ABC" send nothing.
            if(TextUtils.isEmpty(pushToken) || pushToken.equalsIgnoreCase(addressToken)) {
                log.d("NabDeviceAgentsManagement", "updateDeviceAgent - push token: %s or this push token already on server", pushToken);
                return;
            }

            // used becomes true only after the PUT returns. Any exception from the call leaves it
            // false, and the finally block then saves the token as pending.
            boolean used = false;
            try {
                // Returning here also runs the finally block with used false, so the token is
                // still persisted as pending.
                if (!urlsManager.hasSelectedDeviceAgent()) {
                    return;
                }

                DeviceAgent deviceAgent = new DeviceAgent(pushToken);
                DeviceAgentWrapper deviceAgentWrapper = new DeviceAgentWrapper(deviceAgent);

                apiClient.putUpdateDeviceAgent(urlsManager.getSelectedDeviceAgent(), deviceAgentWrapper);
                used = true;
                log.d("NabDeviceAgentsManagement", "updateDeviceAgent succeed");
                // Records the accepted token and clears the pending one; saving null removes the
                // pending key.
                addressToken = pushToken;
                urlsManager.savePref( "fentaNorAddressToken", addressToken);
                this.pushToken = null;
                urlsManager.savePref( "fentaNorPushToken", this.pushToken);
            } finally {
                // keep the token for a later attempt when the server was not updated
                if (!used) {
                    log.d("NabDeviceAgentsManagement", "updateDeviceAgent failed, we persist push token");
                    this.pushToken = pushToken;
                    urlsManager.savePref( "fentaNorPushToken", this.pushToken);
                }
            }
        }
    }

    /**
     * Returns true when an agent exists or was created. A FentaNorException from lookup, update or
     * creation propagates, except ALREADY_EXIST during creation.
     */
    public boolean manageDeviceAgent() throws FentaNorException {
        log.d("NabDeviceAgentsManagement", "manageDeviceAgent");
        // Serializes the whole lookup-then-create sequence, so two concurrent callers cannot both
        // decide to create an agent. Token updates take lock inside it.
        synchronized (this) {
            if (!isDeviceAgentExist()) {
                log.d("NabDeviceAgentsManagement", "manageDeviceAgent - create device agent");
                return createDeviceAgent();
            } else {
                log.d("NabDeviceAgentsManagement", "manageDeviceAgent - device agent already created");
                return true;
            }
        }
    }
}
