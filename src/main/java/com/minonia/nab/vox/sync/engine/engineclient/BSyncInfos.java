/*
 * Holds the sync session's settings: the 3G and Wi-Fi server URLs, the last URLs used, the session
 * id and its date, the first-sync flag and device details. load deserializes the app-private file
 * "syncinfos" or builds a default object, then sets again the context, logger, config and
 * per-database infos from BLastSyncInfos. save writes the object back only when a setter has
 * marked it dirty and a real 3G URL is set. setNetworkType decides which URL pair the URL getters
 * and setLastServerURL use. load does not restore httpParams, so setHttpParams must be called
 * before the timeout, retry and size getters.
 */
package com.minonia.nab.vox.sync.engine.engineclient;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.minonia.android.util.Logger;

import app.config11.RequestOptions;
import app.sync.http.HttpParams;
import device.contacts.DeviceContactsHelper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

/**
 * Synchronization contextual infos
 */
public class BSyncInfos implements Serializable {

    private static final long serialVersionUID = 4994501093376705463L;

    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";

    public static final int START_SYNC_UNDEFINED = 0;
    public static final int START_SYNC_SAN = 1;
    public static final int START_SYNC_SCHEDULE = 2;
    public static final int START_SYNC_MANUAL = 3;
    public static final int START_SYNC_CLIENT_ALERT = 4;


    // framework data
    private transient HttpParams httpParams;
    private transient RequestOptions applicationConfig;
    private transient Context context;
    protected Logger mLog;

    /**
     * writeObject does not store this field, so after load it holds its default value (0, null or
     * false). The same holds for _appId, _startSyncMode, _syncType, _urlParameters, _sequential,
     * _networkType and mWifi.
     */
    private int _databasesForAutoLaunch = 0;
    private String _appId = "";

    private boolean _firstSync;
    private transient BLastSyncInfos lastSyncInfos;
    private DeviceInfo _deviceInfo;

    private String _newVersion;
    private int _startSyncMode;
    private String _syncType;
    private String _urlParameters;
    private String _jsessionId;
    private long _jsessionIdDate;
    private boolean _sequential;
    private String _networkType;

    /**
     * Transient, so a freshly loaded object starts clean and is saved only after a setter changes
     * something.
     */
    private transient boolean dirty;


    private String _lastUrl;
    private transient String serverUrl3G;
    private String _lastUrlWifi;
    private transient String serverUrlWifi;

    private boolean mWifi;

    private String getServerUrl3G() {
        if (serverUrl3G == null || serverUrl3G.length() == 0) {
            serverUrl3G = HTTP_PREFIX;
        }
        return serverUrl3G;
    }

    private String getServerUrlWifi() {
        if (serverUrlWifi == null || serverUrlWifi.length() == 0) {
            serverUrlWifi = HTTP_PREFIX;
        }
        return serverUrlWifi;
    }

    private void setServerUrlWifi(String newServerUrlWifi) {
        if (newServerUrlWifi == null || newServerUrlWifi.length() == 0) {
            newServerUrlWifi = HTTP_PREFIX;
        } else if (!(newServerUrlWifi.startsWith("http://") || newServerUrlWifi.startsWith("https://"))) {
            newServerUrlWifi = HTTP_PREFIX + newServerUrlWifi;
        }
        if (serverUrlWifi == null || serverUrlWifi.compareTo(newServerUrlWifi) != 0) {
            serverUrlWifi = newServerUrlWifi.trim();
            dirty = true;
        }
    }

    /**
     * Try-with-resources closes the stream. Any exception, including a missing file, is logged and
     * leads to a new default object. On success only the fields stored by writeObject come from
     * the file, and this method sets the logger, context, config and last-sync infos.
     */
    public static BSyncInfos load(RequestOptions appConfig, Context aContext, Logger log) {
        BSyncInfos res = null;
        try (FileInputStream fis = aContext.openFileInput("syncinfos")) {
            if (fis != null) {
                ObjectInputStream in = new ObjectInputStream(fis);
                res = (BSyncInfos)in.readObject();
                in.close();
            }
        }
        catch (Exception e) {
            log.e("NabCoreServices", "SYNC - Can not get infos for BSyncInfos:" + e.getMessage());
            log.e("NabCoreServices", "SYNC - RecordStoreException => deleteSettings()  syncinfos");
        }
        if (res == null)
        {
            res = new BSyncInfos(appConfig, aContext, log);
        }
        else
        {
            res.mLog = log;
            res.context = aContext;
            res.lastSyncInfos = BLastSyncInfos.load(aContext, log);
            res.applicationConfig = appConfig;
        }
        return res;
    }

    /**
     * applicationConfig and mLog are set before getDeviceInfo, which reads appVersion from the
     * config and the software version through DeviceContactsHelper.
     */
    private BSyncInfos(RequestOptions appConfig, Context aContext, Logger log) {
        context = aContext;
        mLog = log;
        _newVersion = "";
        applicationConfig = appConfig;
        _deviceInfo = getDeviceInfo();
        lastSyncInfos = BLastSyncInfos.load(aContext, mLog);
    }

    /**
     * Reads the fields in exactly the order writeObject writes them. mLog is still null here
     * because load sets it later, which is why it is checked. If the stream ends before the device
     * block, the exception is swallowed and _deviceInfo keeps only the fields read so far.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        serverUrl3G = in.readUTF();
        _lastUrl = in.readUTF();
        _newVersion = in.readUTF();
        _jsessionId = in.readUTF();
        _jsessionIdDate = in.readLong();
        _firstSync = in.readBoolean();
        serverUrlWifi = in.readUTF();
        _lastUrlWifi = in.readUTF();
        try {
            _deviceInfo = new DeviceInfo();
            _deviceInfo.fingerprint = in.readUTF();
            _deviceInfo.manufacturer = in.readUTF();
            _deviceInfo.softwareVersion = in.readUTF();
            _deviceInfo.oem = in.readUTF();
            _deviceInfo.appVersion = in.readUTF();
        }
        catch (Exception e) {
            if (mLog != null) {
                mLog.w("NabCoreServices", "SYNC - Settings sync loaded no _deviceInfo ");
            }
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {

        if (_jsessionId == null) _jsessionId = "";

        // Stamp a session id that has no date yet
        if (RequestOptions.DEFAULT_TIMEOUT_MS == 0) {
            // setJSessionId dates the id only when DEFAULT_TIMEOUT_MS is positive; when it is 0, a
            // non-empty id still dated 0 gets the current time at save.
            if (_jsessionId.length() > 0 && _jsessionIdDate == 0) {
                _jsessionIdDate = System.currentTimeMillis();
            }
        }

        out.writeUTF(getServerUrl3G());
        if (_lastUrl == null || _lastUrl.length() == 0) _lastUrl = BSyncInfos.HTTP_PREFIX;
        out.writeUTF(_lastUrl);
        out.writeUTF(getNewVersion());
        out.writeUTF(getJSessionId());
        out.writeLong(getJSessionIdDate());
        out.writeBoolean(_firstSync);
        out.writeUTF(getServerUrlWifi());
        if (_lastUrlWifi == null || _lastUrlWifi.length() == 0) _lastUrlWifi = BSyncInfos.HTTP_PREFIX;
        out.writeUTF(_lastUrlWifi);
        out.writeUTF(_deviceInfo.fingerprint);
        out.writeUTF(_deviceInfo.manufacturer);
        out.writeUTF(_deviceInfo.softwareVersion);
        out.writeUTF(_deviceInfo.oem);
        out.writeUTF(_deviceInfo.appVersion);
    }

    /**
     * @return the connection timeout
     */
    public int getConnectionTimeout() {
        // Depends on mWifi, which setNetworkType sets. httpParams must be set, or this throws
        // NullPointerException.
        if (isWifi()) {
            return httpParams.getReadTimeout();
        }
        return httpParams.getConnectTimeout();
    }

    /**
     * @return the connectionRetriesNumber
     */
    public int getConnectionRetriesNumber()
    {
        return httpParams.getMaxRetries();
    }

    /**
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        String ret = null;
        // If getInstance returns null, the device id returned is null.
        if (DeviceContactsHelper.getInstance(mLog) != null) {
            ret = DeviceContactsHelper.getInstance(mLog).getDeviceId(context);
        }
        return ret;
    }


    /**
     * @return the _deviceInfo
     */
    public DeviceInfo getDeviceInfo() {
        // create if needed
        if (_deviceInfo == null) {
            _deviceInfo = new DeviceInfo();
        }

        // Fills only empty fields, so values read from the file or copied in by setDeviceInfo are
        // kept; oem also falls back to the manufacturer.
        if (TextUtils.isEmpty(_deviceInfo.fingerprint)) {
            _deviceInfo.fingerprint = Build.FINGERPRINT;
        }
        if (TextUtils.isEmpty(_deviceInfo.manufacturer)) {
            _deviceInfo.manufacturer = Build.MANUFACTURER;
        }
        if (TextUtils.isEmpty(_deviceInfo.softwareVersion)) {
            _deviceInfo.softwareVersion = DeviceContactsHelper.getInstance(mLog).getSoftwareVersion();
        }
        if (TextUtils.isEmpty(_deviceInfo.oem)) {
            _deviceInfo.oem = Build.MANUFACTURER;
        }
        if (TextUtils.isEmpty(_deviceInfo.appVersion)) {

            // Needs applicationConfig; the constructor sets it before calling this method.
            _deviceInfo.appVersion = getApplicationConfig().appVersion;
        }
        return _deviceInfo;
    }

    /**
     * Until setNetworkType reports "wifi", mWifi is false and the 3G URL is used.
     */
    public String getServerURL() {
        if (mWifi) {
            return getServerUrlWifi();
        } else {
            return getServerUrl3G();
        }
    }

    /**
     * Unlike getServerURL, this can return null on a new object until setLastServerURL or save
     * fills the value in.
     */
    public String getLastServerURL() {
        if (mWifi) {
            return _lastUrlWifi;
        } else {
            return _lastUrl;
        }
    }



    public String getStartSyncModeAsString() {
        switch (_startSyncMode) {
            case START_SYNC_MANUAL:
                return "manual";
            case START_SYNC_CLIENT_ALERT:
                return "client alert";
            case START_SYNC_SAN:
                return "server alert";
            case START_SYNC_SCHEDULE:
                return "scheduled";
            default:
                return "unknown";
        }
    }

    /**
     * Throws NullPointerException when no config is attached; otherwise returns 0.
     */
    public int getAdaptativeMaxMsgSize() {
        Objects.requireNonNull(applicationConfig);
        return 0;
    }

    public int getAdaptativeDelay() {
        Objects.requireNonNull(applicationConfig);
        return 0;
    }

    public int getChunkSizeReceive() {
        return 0;
    }

    public int getChunkSizeSend() {
        return 0;
    }

    public void addDatabase(int index, int localStatus, Object status, PageRef[] attachRefs) {
        lastSyncInfos.addDatabase(index, localStatus, status, attachRefs);
    }

    /**
     * Copies field by field into the existing _deviceInfo, so the object handed out by
     * getDeviceInfo stays the same instance; a null argument is ignored. Empty values are copied
     * too, and the next getDeviceInfo call fills them again.
     */
    public void setDeviceInfo(DeviceInfo aDeviceInfo) {
        if (aDeviceInfo != null) {
            _deviceInfo.fingerprint = aDeviceInfo.fingerprint;
            _deviceInfo.manufacturer = aDeviceInfo.manufacturer;
            _deviceInfo.softwareVersion = aDeviceInfo.softwareVersion;
            _deviceInfo.oem = aDeviceInfo.oem;
            _deviceInfo.appVersion = aDeviceInfo.appVersion;
        }
    }

    public boolean isDatabaseFirstSync(int databaseIndex) {
        // A null result, meaning BLastSyncInfos has no value for the index, counts as a first
        // sync.
        Boolean res = lastSyncInfos.getFirstSync(databaseIndex);
        if (res == null) {
            return true;
        }
        return res.booleanValue();
    }

    /**
     * On Wi-Fi the value is stored as both the Wi-Fi and the 3G last URL; on other networks only
     * the 3G one changes. Both branches normalize like setServerUrlWifi but do not trim.
     */
    public void setLastServerURL(String newLastServerUrl) {
        if (mWifi) {
            if (newLastServerUrl == null || newLastServerUrl.length() == 0) {
                newLastServerUrl = HTTP_PREFIX;
            } else if (!(newLastServerUrl.startsWith("http://") || newLastServerUrl.startsWith("https://"))) {
                newLastServerUrl = HTTP_PREFIX + newLastServerUrl;
            }
            if (_lastUrlWifi == null || _lastUrlWifi.compareTo(newLastServerUrl) != 0) {
                _lastUrlWifi = newLastServerUrl;
                dirty = true;
            }
        }

        if (newLastServerUrl == null || newLastServerUrl.length() == 0) {
            newLastServerUrl = HTTP_PREFIX;
        } else if (!(newLastServerUrl.startsWith("http://") || newLastServerUrl.startsWith("https://"))) {
            newLastServerUrl = HTTP_PREFIX + newLastServerUrl;
        }
        if (_lastUrl == null || _lastUrl.compareTo(newLastServerUrl) != 0) {
            _lastUrl = newLastServerUrl;
            dirty = true;
        }
    }

    public void setNetworkType(String networkType) {
        this._networkType = networkType;
        // networkType must be non-null; only the exact string "wifi" switches URL selection to the
        // Wi-Fi pair.
        this.mWifi = networkType.equals("wifi");
    }

    public void setNewVersion(String newVersion) {
        if (newVersion == null) {
            newVersion = "";
        }
        _newVersion = newVersion;
        // Marks the object dirty even when the value is unchanged.
        dirty = true;
    }

    public void setServerURLs(String newServerUrl, String newServerUrlWifi) {
        // Normalize the 3G URL
        String url3G = null;
        if (newServerUrl == null || newServerUrl.length() == 0) {
            url3G = HTTP_PREFIX;
        } else if (!(newServerUrl.startsWith("http://") || newServerUrl.startsWith("https://"))) {
            url3G = HTTP_PREFIX + newServerUrl;
        } else {
            url3G = newServerUrl;
        }
        if (serverUrl3G == null || serverUrl3G.compareTo(url3G) != 0) {
            serverUrl3G = url3G.trim();
            dirty = true;
        }

        // WiFi URL can be null, in that case, it is the same as 3G
        if (newServerUrlWifi != null && newServerUrlWifi.length() > 0) {
            setServerUrlWifi(newServerUrlWifi);
        } else {
            // An empty Wi-Fi URL falls back to the raw 3G argument, which setServerUrlWifi
            // normalizes the same way.
            setServerUrlWifi(newServerUrl);
        }
    }

    /**
     * @return the httpParams
     */
    public HttpParams getHttpParams() {
        return httpParams;
    }

    /**
     * @param httpParams the httpParams to set
     */
    public void setHttpParams(HttpParams httpParams) {
        this.httpParams = httpParams;
    }

    /**
     * @return the maxResponseSize
     */
    public int getMaxMsgSize(int syncmode) {
        if (isWifi()) {
            return httpParams.getReadTimeoutOverride();
        }
        return httpParams.getConnectTimeoutOverride();
    }

    /**
     * Returns the largest of the three HttpParams values and needs httpParams to be set.
     */
    public int getMaxMaxMsgSize() {
        return Math.max(httpParams.getConnectTimeoutOverride(),
                Math.max(httpParams.getReadTimeoutOverride(), httpParams.getRetryDelay()));
    }

    public String getAppId() {
        return _appId;
    }

    public void setAppId(String id) {
        _appId = id;
    }

    public String getUrlParameters() {
        return _urlParameters;
    }

    public void setUrlParameters(String params) {
        _urlParameters = params;
    }

    public boolean addsMsgIdParameter()
    {
        return applicationConfig.addsMsgId;
    }

    public Object getObjectParams(int databaseIndex, Object defaultParams, boolean retry)
    {
        return defaultParams;
    }


    /**
     * @return the databasesForAutoLaunch
     */
    public int getDatabasesForAutoLaunch() {
        return _databasesForAutoLaunch;
    }

    /**
     * @param databasesForAutoLaunch the databasesForAutoLaunch to set
     */
    public void setDatabasesForAutoLaunch(int databasesForAutoLaunch) {
        this._databasesForAutoLaunch = databasesForAutoLaunch;
    }

    public void unsetDatabaseFirstSync(int databaseIndex) {
        lastSyncInfos.setFirstSync(databaseIndex, false);
    }

    /**
     * @return the jSessionIdDate
     */
    public long getJSessionIdDate() {
        return _jsessionIdDate;
    }

    /**
     * @return the jSessionId
     */
    public String getJSessionId() {
        return _jsessionId;
    }

    public boolean isValidUrl3G() {
        String url3G = getServerUrl3G();
        return url3G != null && !(url3G.length() == 0 || url3G.equals(HTTP_PREFIX) || url3G.equals(HTTPS_PREFIX));
    }

    public boolean isValidUrlWifi() {
        String urlWifi = getServerUrlWifi();
        return urlWifi != null && !(urlWifi.length() == 0
                || urlWifi.equals(HTTP_PREFIX) || urlWifi.equals(HTTPS_PREFIX));
    }

    /**
     * @return the lastSyncInfos
     */
    public BLastSyncInfos getLastSyncInfos() {
        return lastSyncInfos;
    }

    /**
     * @param lastSyncInfos the lastSyncInfos to set
     */
    public void setLastSyncInfos(BLastSyncInfos lastSyncInfos) {
        this.lastSyncInfos = lastSyncInfos;
    }

    /**
     * @return the _firstSync
     */
    public boolean isFirstSync() {
        return _firstSync;
    }

    /**
     * @return the _syncType
     */
    public String getSyncType() {
        return _syncType;
    }

    /**
     * @param syncType the _syncType to set
     */
    public void setSyncType(String syncType) {
        this._syncType = syncType;
    }

    /**
     * @return the _sequential
     */
    public boolean isSequential() {
        return _sequential;
    }

    /**
     * @param sequential the _sequential to set
     */
    public void setSequential(boolean sequential) {
        this._sequential = sequential;
    }

    /**
     * @return the startSyncMode
     */
    public int getStartSyncMode() {
        return _startSyncMode;
    }

    /**
     * @param startSyncMode the startSyncMode to set
     */
    public void setStartSyncMode(int startSyncMode) {
        this._startSyncMode = startSyncMode;
    }

    /**
     * @return the isWifi
     */
    public boolean isWifi() {
        return mWifi;
    }

    /**
     * @return the networkInfo
     */
    public String getNetworkType() {
        return _networkType;
    }

    /**
     * @return the newVersion
     */
    public String getNewVersion() {
        return _newVersion;
    }

    /**
     * @return Application config
     */
    public RequestOptions getApplicationConfig() {
        return applicationConfig;
    }

    /**
     * @return Application Logger
     */
    public Logger getLog() {
        return mLog;
    }

    public String getObjectId() {
        return "syncinfos";
    }

    public void clean() {
        context.deleteFile(getObjectId());
    }

    public void validateMandatoryValues() throws SyncException
    {
        String url3G = getServerUrl3G();
        // Uses the same test as isValidUrl3G; a failing URL raises SyncException with code 4.
        boolean valid = url3G != null && !(url3G.length() == 0 || url3G.equals(HTTP_PREFIX) || url3G.equals(HTTPS_PREFIX));
        if (!valid) {
            throw new SyncException(4);
        }
    }

    public int getRetryDelay() {
        return httpParams.getRedirectCount();
    }

    public void resetFirstSync() {
        if (!_firstSync) {
            _firstSync = true;
            dirty = true;
        }
    }

    public void resetJSessionId() {
        _jsessionId = "";
        _jsessionIdDate = 0;
        dirty = true;
    }

    /**
     * A null id is stored as "". The date is tracked here only when DEFAULT_TIMEOUT_MS is
     * positive; otherwise writeObject dates a new id at save. Every call marks the object dirty.
     */
    public void setJSessionId(String jsessionId) {
        if (jsessionId == null) {
            _jsessionId = "";
            if (RequestOptions.DEFAULT_TIMEOUT_MS > 0) {
                _jsessionIdDate = 0;
            }
        } else {
            _jsessionId = jsessionId;
            if (RequestOptions.DEFAULT_TIMEOUT_MS > 0) {
                _jsessionIdDate = System.currentTimeMillis();
            }
        }
        dirty = true;
    }

    /**
     * Resets all databases
     */
    public void reset() {
        // Delegates to BLastSyncInfos; it does not mark this object dirty or touch the session id
        // or URLs.
        lastSyncInfos.freeDataBases();
    }

    /**
     * Writes only when the object is dirty and the 3G URL is valid, so changes made before a
     * server URL exists are not saved. dirty is not cleared here, so a later save writes again.
     * IOExceptions are logged, which requires mLog to be set.
     */
    public void save() {
        if (this.dirty && this.isValidUrl3G()) {
            try (FileOutputStream fos = context.openFileOutput(this.getObjectId(), Context.MODE_PRIVATE)) {
                if (fos != null) {
                    ObjectOutputStream out = new ObjectOutputStream(fos);
                    out.writeObject(this);
                    out.flush();
                    out.close();
                }
            }
            catch (IOException e) {
                mLog.e("NabCoreServices", "SYNC - Can not save " + getObjectId() + ":" + e.getMessage(), e);
            }
        }
    }

    /**
     * As in resetFirstSync, only an actual change marks the object dirty.
     */
    public void unsetFirstSync() {
        if (_firstSync) {
            _firstSync = false;
            dirty = true;
        }
    }

    public void setAuthMd5(boolean authMd5)
    {
        // Writes into the attached config object, not into this object's stored fields, so save
        // does not persist it.
        applicationConfig.authMd5 = authMd5;
    }

    public void setCalneZoLight(boolean enabled)
    {
        applicationConfig.calneZoLight = enabled;
    }
}
