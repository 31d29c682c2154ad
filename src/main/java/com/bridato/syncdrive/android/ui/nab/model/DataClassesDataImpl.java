/*
 * Holds the sign-up flow's state for choosing which data classes to sync. It reads the selection
 * from a SelectDataClassesAdapter, passes changes on to registered listeners, and writes the
 * choices into settings. The storage quota comes from the sign-up object's existing feature, or
 * else from the stored online storage value, and refreshStorageQuota reloads it after a usage
 * update. A size map from the JSON store decides whether the local content scan is done; it is
 * reloaded when that preference key changes for a new user. setAdapter must run before the
 * adapter-backed methods return data, and free releases the adapter, listeners, preference
 * listener and context, so later calls fall back to their empty results.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.nab.model.SignUpObject;
import com.bridato.syncdrive.android.model.nab.utils.JsonStore;
import com.bridato.syncdrive.android.model.nab.utils.VzNabUtil;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.model.util.UserType;
import com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapter;
import com.minonia.android.model.usage.Usage;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.ByteSizeFormatter;

import app.usage.UsageListener;
import app.featureflags.FeatureFlags;
import app.settings2.SettingsHelper;
import clock.TextComparator;
import preferences.PreferenceStore;
import account.Feature2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@AutoFactory(allowSubclasses = true)
public class DataClassesDataImpl implements DataClassesData, SelectDataClassesAdapter.DataClassesSelectionListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * This interface can be used when data are reloaded. So, it needs to be re-called when an update of data is performed. <br/>
     * For example, when an onSharedPreferenceChanged is received in DataClassesDataImpl.
     */
    public interface DataClassesDataLoader {
        void reloadDataClasses();
    }

    private final FeatureFlags featureFlag;
    private final TextComparator textUtils;

    private final UsageHelper usageHelper;
    /**
     * Listeners told about selection and data changes. register keeps this list free of nulls and
     * duplicates. A listener must not register or unregister from inside a callback, since the
     * for-each loops that notify them would then throw ConcurrentModificationException.
     */
    final List<DataClassesDataListener> listeners = new ArrayList<DataClassesDataListener>();

    private SignUpObject signUpObject;
    private SelectDataClassesAdapter adapter;
    /**
     * Held weakly so this model does not keep a screen's context alive. Once the context is
     * collected or free clears it, preference callbacks and saving are skipped.
     */
    private WeakReference<Context> contextRef;
    /**
     * Sizes per key loaded from the JSON store; null or empty means the local content scan is not
     * finished.
     */
    private HashMap<String, Double> sizeMap;

    private final PreferenceStore preferencesEndPoint;
    private final VzNabUtil nabUtil;
    private DataConverter converter;
    private final JsonStore jsonStore;

    /**
     * Storage quota in bytes, or -1 when neither a feature nor the stored value supplies one.
     */
    private long storageQuota;
    private boolean enableDetails;

    private DataClassesDataLoader dataClassesDataLoader;

    /**
     * Replaced on each refreshStorageQuota call; each listener removes itself after its first
     * usage update.
     */
    UsageListener usageObserver;

    public DataClassesDataImpl(@Provided UsageHelper usageHelper, @Provided PreferenceStore preferencesEndPoint, @Provided FeatureFlags featureFlag, @Provided JsonStore jsonStore, @Provided VzNabUtil vzNabUtil, @Provided TextComparator textUtils, @Provided DataConverter converter, Context context, SignUpObject signUpObject, boolean enableDetails) {
        this.nabUtil = vzNabUtil;
        this.converter = converter;

        this.signUpObject = signUpObject;
        this.usageHelper = usageHelper;

        this.preferencesEndPoint = preferencesEndPoint;
        this.featureFlag = featureFlag;
        this.jsonStore = jsonStore;

        // Runs after signUpObject and preferencesEndPoint are assigned, because
        // getInitialStorageQuota reads both. The method is protected, so an override may run here
        // before the remaining fields are set.
        storageQuota = getInitialStorageQuota();

        this.enableDetails = enableDetails;
        contextRef = new WeakReference<Context>(context);
        this.textUtils = textUtils;

        // Listens to the same preferences file that free unregisters from, so
        // onSharedPreferenceChanged can reload the size map.
        context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);

        // May be null if nothing was stored yet, in which case isLocalContentScanFinished reports
        // false.
        sizeMap = jsonStore.getObject("size_map", HashMap.class);
        // isNewUser needs nabUtil and signUpObject, both assigned above.
        preferencesEndPoint.putBoolean("new_user_flag", isNewUser());
    }

    @Override
    public void changeQuota(Feature2 feature) {
        // With no sign-up object, as after free, the call is ignored. Otherwise the new feature
        // code is recorded and the current per-class selection is written to settings; the sign-up
        // object itself is persisted only by saveSignUpObject.
        if (signUpObject != null) {
            this.signUpObject.featureCode = feature.getFeatureCode();
            saveDataClassesSelection();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#free()
     */
    @Override
    public void free() {
        Context context = getContext();
        // The context may already be gone, and then there is no preferences object to unregister
        // from.
        if (context != null) {
            context.getSharedPreferences("ch_prefs", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        }
        listeners.clear();
        if (adapter != null) {
            adapter.unregister(this);
            adapter = null;
        }
        signUpObject = null;
        dataClassesDataLoader = null;
        sizeMap = null;

        // Clearing the reference turns later saves and preference callbacks into no-ops.
        contextRef.clear();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#getCurrentQuota()
     */
    @Override
    public ByteSizeFormatter getCurrentQuota() {
        if (signUpObject == null) {
            return null;
        } else {
            return getQuota(signUpObject.getExistingFeature());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#getDataClass(java.lang.String)
     */
    @Override
    public DataClass getDataClass(final String type) {
        // Null until setAdapter supplies an adapter, and again after free.
        if (adapter == null) {
            return null;
        }
        return adapter.getDataClassByType(type);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#getDataClasses()
     */
    @Override
    public DataClass[] getDataClasses() {
        if (adapter == null) {
            return null;
        }
        return adapter.getDataClasses();
    }

    protected long getInitialStorageQuota() {
        Feature2 feature = null;
        if (signUpObject != null) {
            feature = signUpObject.getExistingFeature();
        }
        // Feature quotas are in megabytes and are scaled by 1048576 (2^20) to bytes, e.g. 5
        // becomes 5242880. Without a feature the stored online storage value is used, or -1 when
        // that key is absent.
        return feature != null ? feature.getQuota() * 1048576L
                : preferencesEndPoint.getLong("onlineStorageAll", -1L);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#getNextFeature()
     */
    @Override
    public Feature2 getNextFeature() {
        if (adapter != null && signUpObject != null) {
            // The total selected media size decides which next feature is offered; both the
            // adapter and the sign-up object are needed.
            return signUpObject.getNextAvailableFeature(getTotalMediaSizeSelected());
        } else {
            return null;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#getQuota(account.Feature2)
     */
    @Override
    public ByteSizeFormatter getQuota(Feature2 feature) {
        // Uses the same megabyte-to-byte scaling as getInitialStorageQuota, but in floating point
        // and rounded, e.g. quota 2048 gives 2147483648 bytes. The formatter is then set to show
        // megabytes with rounding.
        ByteSizeFormatter byteSizeFormatter = converter.formatByteSize(Math.round(feature.getQuota() * 1.048576E06));
        byteSizeFormatter.enableMegaBytes();
        byteSizeFormatter.setRounding(true);
        return byteSizeFormatter;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#getSelectedDataClasses()
     */
    @Override
    public DataClass[] getSelectedDataClasses() {
        // Unlike getDataClasses, this returns an empty array rather than null when there is no
        // adapter.
        ArrayList<DataClass> dataClasses = new ArrayList<DataClass>();

        if (adapter != null) {
            for (int i = 0; i < adapter.getDataClassCount(); i++) {
                if (adapter.getDataClass(i).selected) {
                    dataClasses.add(adapter.getDataClass(i));
                }
            }
        }

        return dataClasses.toArray(new DataClass[dataClasses.size()]);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#getTotalEstimatedTime()
     */
    @Override
    public int getTotalEstimatedTime() {
        // -1 signals that no adapter is set, so callers can tell it apart from a real zero.
        if (adapter == null) {
            return -1;
        }
        return adapter.getTotalEstimatedTime();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#getTotalMediaSizeSelected()
     */
    @Override
    public int getTotalMediaSizeSelected() {
        // -1 means no adapter, as in getTotalEstimatedTime.
        if (adapter == null) {
            return -1;
        }
        return adapter.getTotalMediaSizeSelected();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#hasDataClassesChanged()
     */
    @Override
    public boolean hasDataClassesChanged() {
        DataClass[] dataClasses = null;
        boolean result = false;
        if (adapter != null) {
            dataClasses = adapter.getDataClasses();
        }
        if (dataClasses != null) {
            for (DataClass dataClass : dataClasses) {
                // A class counts as changed when its current selection differs from the state
                // saved by the last selectDataClass call. With no adapter or no classes the answer
                // is false.
                if (dataClass.selected != dataClass.previousSelectedState) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#isNewUser()
     */
    @Override
    public boolean isNewUser() {
        // A non-empty lcid on the sign-up object marks an existing account and overrides nabUtil's
        // answer.
        if (signUpObject != null && !TextUtils.isEmpty(signUpObject.getLcid())) {
            return false;
        }
        return nabUtil.isNewUser();
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bridato.syncdrive.android.ui.nab.adapters.SelectDataClassesAdapter.
     * DataClassesSelectionListener
     * #onDataClassSelectionChange(com
     * .bridato.syncdrive.android.ui.nab.model.DataClass)
     */
    @Override
    public void onDataClassSelectionChange(DataClass dataClass) {
        // Forwards an adapter selection change to every listener in registration order, skipping
        // null entries.
        for (DataClassesDataListener listener : listeners) {
            if (listener != null) {
                listener.onDataClassSelectionUpdated(dataClass);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDataClassesDataChange() {
        // Forwards the adapter's data-change callback to the listeners in the same way.
        for (DataClassesDataListener listener : listeners) {
            if (listener != null) {
                listener.onDataClassesDataUpdated();
            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Skipped once the context is gone, which includes after free.
        if (getContext() == null) {
            return;
        }

        // Only a change to the size map matters, and only while the user is new. The map is
        // reread, and the loader given to setAdapter, if any, rebuilds the classes from it.
        if (isNewUser() && "size_map".equals(key)) {
            sizeMap = jsonStore.getObject("size_map", HashMap.class);

            if (dataClassesDataLoader != null) {
                dataClassesDataLoader.reloadDataClasses();
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#refreshStorageQuota(java.lang.Runnable)
     */
    @Override
    public void refreshStorageQuota(Runnable onUpdate) {
        // Builds a fresh one-shot listener wrapping onUpdate, then asks the usage helper to
        // update. The error callback only returns null, so onUpdate runs only through the
        // listener.
        createUsageObserver(onUpdate);
        usageHelper.updateUsageWithObserver(usageObserver, throwable -> null);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.bridato.syncdrive.android.ui.nab.model.DataClassesData#register(com
     * .bridato.syncdrive.android.ui.nab.model.DataClassesDataListener)
     */
    @Override
    public void register(DataClassesDataListener dataClassesDataListener) {
        // Null and already registered listeners are ignored, so each listener is notified once per
        // event.
        if (dataClassesDataListener != null && !listeners.contains(dataClassesDataListener)) {
            listeners.add(dataClassesDataListener);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#saveDataClassesSelection()
     */
    @Override
    public void saveDataClassesSelection() {
        DataClass dataClass;
        Context context = getContext();

        // Nothing is written without both an adapter and a live context. Each class is stored
        // under its own type, with value 1 for selected or 0 otherwise.
        if (adapter != null && context != null) {
            for (int i = 0; i < adapter.getDataClassCount(); ++i) {
                dataClass = adapter.getDataClass(i);
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", dataClass.type);
                contentValues.put("value", dataClass.selected ? 1 : 0);
                SettingsHelper.updateSettings(dataClass.type, contentValues, context);
                // Photos also carry an instant upload setting, saved under its own name. Negative
                // values are written as 0, e.g. -1 becomes 0 while 2 stays 2.
                if ("photos.sync".equals(dataClass.type)) {
                    ContentValues instantUploadContentValues = new ContentValues();
                    instantUploadContentValues.put("name", "instant.photo.upload");
                    instantUploadContentValues.put("value", dataClass.instantUpload >= 0 ? dataClass.instantUpload : 0);
                    SettingsHelper.updateSettings("instant.photo.upload", instantUploadContentValues, context);
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#selectDataClass(java.lang.String, boolean)
     */
    @Override
    public void selectDataClass(final String type, boolean selected) {
        // getDataClass returns null when no adapter is set, which also guards the adapter use
        // below.
        DataClass dataClass = getDataClass(type);
        if (dataClass != null) {
            int position = adapter.getDataClassPosition(type);
            if (-1 != position) {
                // Keeping the prior state lets hasDataClassesChanged compare against it, but only
                // the last step is kept. Going false to true and then back to false leaves
                // previous true and selected false, which still counts as changed.
                dataClass.previousSelectedState = dataClass.selected;
                dataClass.selected = selected;
                // Refreshes only the affected row in the list.
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * The loader is replaced even when the adapter passed in is null.
     */
    public void setAdapter(SelectDataClassesAdapter adapter, DataClassesDataLoader dataClassesDataLoader) {
        this.dataClassesDataLoader = dataClassesDataLoader;
        // The old adapter is unregistered first so it no longer sends selection callbacks here.
        if (this.adapter != null) {
            this.adapter.unregister(this);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.register(this);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridato.syncdrive.android.ui.nab.model.DataClassesData#unregister(com.bridato.syncdrive.android.ui.nab.model.DataClassesDataListener)
     */
    @Override
    public void unregister(DataClassesDataListener dataClassesDataListener) {
        if (dataClassesDataListener != null) {
            // Removing a listener that was never registered has no effect.
            listeners.remove(dataClassesDataListener);
        }
    }

    /**
     * Creates the usage observer with the newest data
     *
     * @param onUpdate
     *            the runnable to call when data is updated
     */
    private void createUsageObserver(Runnable onUpdate) {
        usageObserver = new UsageListener() {
            @Override
            public final void onUsageChanged(Usage usage) {
                // The quota is reread from the stored online storage value rather than taken from
                // the Usage argument; -1 if the key is absent.
                storageQuota = preferencesEndPoint.getLong("onlineStorageAll", -1L);
                if (onUpdate != null) {
                    onUpdate.run();
                }
                // Removing itself means each refreshStorageQuota call runs onUpdate at most once
                // through this listener.
                usage.removeObserver(this);
            }
        };
    }

    /**
     * @return The context, or null if it is not set
     */
    private Context getContext() {
        return contextRef.get();
    }

    @Override
    public long getStorageQuota() {
        return storageQuota;
    }

    @Override
    public boolean hasSignUpObject() {
        return signUpObject != null;
    }

    @Override
    public boolean isLocalContentScanFinished() {
        // True only when the size map was loaded and has at least one entry.
        return sizeMap != null && !sizeMap.isEmpty();
    }

    /**
     * @return true if user is contacts only prepaid or false otherwise
     */
    boolean isPrepaidContactsOnly() {
        return UserType.isContactsOnlyPrepaidUser(signUpObject, nabUtil);
    }

    @Override
    public boolean isPrepaidUser() {
        return UserType.isPrepaidUser(signUpObject, nabUtil);
    }

    @Override
    public boolean isShowDetailsEnabled() {
        // Details show only when the user is not a contacts-only prepaid user, the caller enabled
        // details, and the feature flag is on.
        return !isPrepaidContactsOnly() && enableDetails && featureFlag.isEnabled("showDetailsForSignUpFlow");
    }

    @Override
    public boolean isSignUpFlowContactsOnlyAccountCreationEnabled() {
        return featureFlag.isEnabled("showFooterForSignUpFlow");
    }

    @Override
    public void saveSignUpObject() {
        // Writes the current sign-up object under a fixed JSON store key; after free that object
        // is null.
        jsonStore.putObject("sign_up_object_13_5", signUpObject);
    }
}
