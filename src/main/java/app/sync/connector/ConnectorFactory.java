/*
 * Creates sync engine connectors from an integer id, where id 2 names "contact" and id 1 names
 * "syncaccount". newConnector finds that name's entry in the config map, loads the class named by
 * its "value" key by reflection, and initialises it with the logger, the settings, the id, the
 * entry and a map holding the stored credentials. newConnectorParams builds the option object for
 * each id, and getConnectorPath gives each id's path. The lookup and reflection failures it
 * catches are logged and give null.
 */
package app.sync.connector;

import android.content.Context;
import android.util.SparseArray;

import androidx.appcompat.widget.r_2;
import androidx.compose.animation.g_2;

import app.sync.accounts.AccountController;
import clock.TextComparator;
import com.minonia.android.util.Logger;
import com.minonia.nab.vox.sync.engine.engineclient.SyncEngine;
import com.minonia.nab.vox.sync.engine.engineclient.SyncEngineFactory;
import com.minonia.nab.vox.sync.pim.PimOptions;
import device.contacts.DeviceContactsHelper;

import java.util.HashMap;
import java.util.Map;

public final class ConnectorFactory implements SyncEngineFactory {

    /**
     * Keyed by connector name; each value is that connector's parameter map, whose "value" entry
     * holds the SyncEngine class name. While this is null, newConnector only logs and returns
     * null.
     */
    private Map<String, Map<String, String>> configParams;
    /**
     * Fixed in the constructor to ids 1 and 2; getConnectorPath and newConnectorParams use the
     * same ids.
     */
    private SparseArray<String> connectorNames;
    private AccountController credentials;
    private final TextComparator settings;
    protected Logger logger;

    public ConnectorFactory(
            final Map<String, Map<String, String>> map,
            final Logger logger,
            final TextComparator textComparator) {
        this.logger = logger;
        this.settings = textComparator;
        this.configParams = map;
        this.connectorNames = new SparseArray<>();
        this.connectorNames.put(2, "contact");
        this.connectorNames.put(1, "syncaccount");
    }

    /**
     * Gets the connector name through g_2.a and returns that name's config entry, or null when the
     * name is null or empty.
     */
    public final Map<String, String> getConnectorParams(final int n) {
        final String s = (String) g_2.a(n, this.connectorNames);
        if (s != null && s.length() > 0) {
            return this.configParams.get(s);
        }
        return null;
    }

    public final SyncEngine newConnector(final int n, final Context context) {
        SyncEngine syncEngine = null;
        if (this.configParams != null) {
            this.getConnectorParams(n);
            // The name is read straight from the SparseArray, so an id such as 3 yields null and
            // logs "unknown connector name".
            final String s = this.connectorNames.get(n);
            if (s != null && s.length() > 0) {
                final Map<String, String> connectorParams = this.configParams.get(s);
                // Both the entry and its "value" key are needed; for example, with config
                // {"contact": {"value": "x.Y"}}, id 2 loads class x.Y.
                if (connectorParams != null && connectorParams.get("value") != null) {
                    final String className = connectorParams.get("value");
                    // Credentials are read at call time, so setCredentials must run first or "AC"
                    // is passed as null.
                    // The connector class is named by the "value" entry of its config
                    try {
                        // newInstance needs an accessible no-argument constructor; each of the
                        // three caught failures is logged and leaves syncEngine null.
                        syncEngine = (SyncEngine) Class.forName(className).newInstance();
                    }
                    catch (IllegalAccessException ex) {
                        logger.e("NabCoreServices", "BConnectorFactory - IllegalAccessException : ", ex, new Object[0]);
                        syncEngine = null;
                    }
                    catch (InstantiationException ex2) {
                        logger.e("NabCoreServices", "BConnectorFactory - InstantiationException : ", ex2, new Object[0]);
                        syncEngine = null;
                    }
                    catch (ClassNotFoundException ex3) {
                        logger.e("NabCoreServices", "BConnectorFactory - ClassNotFoundException : ", ex3, new Object[0]);
                        syncEngine = null;
                    }
                    if (syncEngine != null) {
                        // "AC" carries whatever setCredentials last stored, and "PF" is always
                        // null; the capacity of 2 matches these two keys.
                        final HashMap<String, Object> hashMap = new HashMap<String, Object>(2);
                        hashMap.put("AC", credentials);
                        hashMap.put("PF", null);
                        syncEngine.initialize(context, logger, settings, n, connectorParams, hashMap);
                    }
                    // One failure log covers all three catch paths.
                    if (syncEngine == null) {
                        this.logger.e("NabCoreServices", "BConnectorFactory - newConnector FAILED", new Object[0]);
                    }
                }
                else {
                    this.logger.e("NabCoreServices", "BConnectorFactory - newConnector invalid config param", new Object[0]);
                }
            }
            else {
                this.logger.e("NabCoreServices", "BConnectorFactory - newConnector unknown connector name", new Object[0]);
            }
        }
        else {
            // A missing config is logged at debug level, while the other failures are logged as
            // errors.
            this.logger.d("NabCoreServices", "BConnectorFactory - newConnector - mConfigParams is null", new Object[0]);
        }
        return syncEngine;
    }

    /**
     * Id 1 gives a plain ConnectorParams from the map's flags and ignores the context. Id 2 gives
     * a PimOptions, whose third argument is the negation of the French date check and whose fourth
     * is b. Any other id logs a warning and returns null.
     */
    public final ConnectorParams newConnectorParams(final int n, final Context context, final boolean b, final Map map) {
        switch (n) {
            default: {
                this.logger.w("NabCoreServices", r_2.a("BConnectorFactory - newConnectorParameter: undeclared database ", n), new Object[0]);
                return null;
            }
            case 1: {
                return new ConnectorParams(map);
            }
            case 2:
                return new PimOptions(
                    context,
                    map,
                    !DeviceContactsHelper.needsFrenchDateWorkaround(context),
                    b);
        }
    }
    /**
     * Follows the same id scheme as connectorNames; any other id returns null.
     */
    public static String getConnectorPath(final int n) {
        if (n == 2) {
            return "./Address";
        }
        if (n == 1) {
            return "./SyncAccount";
        }
        return null;
    }
    /**
     * Affects only connectors created afterwards, because each newConnector call copies the
     * current reference into its own init map.
     */
    public final void setCredentials(final AccountController credentials) {
        this.credentials = credentials;
    }
}
