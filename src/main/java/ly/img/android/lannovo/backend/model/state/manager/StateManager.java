/*
 * Holds one state object per key class, creates each on demand by reflection, and carries the map
 * across a Parcel. When the class loads, it finds an events dispatcher class by package name; the
 * product constructor instantiates that class and attaches this manager to it. writeToParcel
 * writes the product directly, marshals the settings into a separate Parcel and saves it to a
 * temporary file, then writes only the File. The Parcel constructor reads that file back and
 * rebuilds the map. It attaches every state first, then calls onAttached on each Settings.
 */
package ly.img.android.lannovo.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ly.img.android.IMGLYProduct;
import ly.img.android.ImglyUtils;

/**
 * Holds the state and settings objects of the LANNOVO and attaches itself
 * to the generated {@link EventDispatcher}.
 *
 */
@SuppressWarnings("unused")
public class StateManager implements Parcelable, SettingsList {

    /**
     * Set once by the static initializer; the class fails to load with a RuntimeException if no
     * candidate package has the events class.
     */
    public final static Class<? extends EventDispatcher> eventsClass;
    private final IMGLYProduct product;
    /**
     * Maps a state key class to its single instance: a ConcurrentHashMap from the product
     * constructor, and a HashMap from the other two constructors.
     */
    protected AbstractMap settingsMap;

    @Deprecated
    public StateManager() {
        this(IMGLYProduct.LANNOVO);
    }

    protected StateManager(IMGLYProduct product) {
        this.product = product;
        settingsMap = new ConcurrentHashMap<Class<? extends StateObservable<?>>, StateObservable<?>>();
        // The dispatcher is built with a null StateHandler, then attached to this manager;
        // reflection errors are only printed.
        try {
            ((EventDispatcher) eventsClass.getConstructor(StateHandler.class).newInstance(new Object[]{null})).attach(StateManager.this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the given map reference and attaches no dispatcher.
     */
    protected StateManager(IMGLYProduct product, HashMap<Class<? extends StateObservable<?>>, StateObservable<?>> settingsMap) {
        this.product = product;
        this.settingsMap = settingsMap;
    }

    @Override
    public final IMGLYProduct getProduct() {
        return product;
    }

    @SuppressWarnings("unchecked")
    public final synchronized <StateClass extends StateObservable<?>> StateClass getOrCreateState(Class<StateClass> stateClass) {
        // The instance is built from the class resolveStateClass picks for the product, but stored
        // under the key from getStateKeyClass, so later lookups hit the same entry.
        Class<StateClass> newClazz = (Class<StateClass>) StateHandler.resolveStateClass(product, stateClass);
        Class<?> key = StateHandler.getStateKeyClass(stateClass);

        StateObservable<?> instance = (StateObservable<?>) settingsMap.get(key);
        if (instance == null) {
            try {
                Constructor<StateClass> constructor;
                try {
                    constructor = newClazz.getConstructor();
                } catch (Exception e) {
                    throw new RuntimeException("StateClass: " + "\"" + newClazz + "\" has no default constructor");
                }
                instance = constructor.newInstance();
                // Stored before attachTo and onAttached run, so a state that looks itself up
                // during attach finds this instance instead of creating another.
                settingsMap.put(key, instance);
                instance.attachTo(this);
                if (instance instanceof Settings) {
                    ((Settings) instance).onAttached();
                }
            } catch (Exception e) {
                // Any failure, including the missing-constructor exception above, is rethrown
                // wrapped in this RuntimeException.
                throw new RuntimeException("Error while instance settings class", e);
            }
        }
        return (StateClass) instance;
    }

    @SuppressWarnings("UnusedReturnValue")
    public final StateManager addTracker(EventTracker eventTracker) {
        // Keyed by the tracker's own runtime class, so a second tracker of the same class replaces
        // the first.
        settingsMap.put(eventTracker.getClass(), eventTracker);
        eventTracker.attachTo(this);
        return StateManager.this;
    }

    /* Parcelable */

    protected StateManager(Parcel in) {
        product = (IMGLYProduct) in.readSerializable();

        HashMap<Class<? extends StateObservable<?>>, StateObservable<?>> newMap;
        Parcel parcel = Parcel.obtain();
        FileInputStream fis = null;
        try {
            // Only a File reference travels in the Parcel; the file holds the settings marshalled
            // by writeToParcel.
            File settingsDumoFile = (File) in.readSerializable();
            if (settingsDumoFile == null) {
                throw new IOException("No settings dump file");
            }
            fis = new FileInputStream(settingsDumoFile);
            final int BUFFER_SIZE = 16 * 1024;
            ByteArrayOutputStream sourceContent = new ByteArrayOutputStream();
            int readedByts;
            byte[] buf = new byte[BUFFER_SIZE];
            // Reads the whole file into memory in 16 KiB chunks before unmarshalling.
            while ((readedByts = fis.read(buf, 0, BUFFER_SIZE)) != -1) {
                sourceContent.write(buf, 0, readedByts);
            }

            sourceContent.flush();
            buf = sourceContent.toByteArray();
            parcel.unmarshall(buf, 0, buf.length);
            parcel.setDataPosition(0);
            // Layout matches writeToParcel: an int count, then for each entry a serialized key
            // class followed by a parcelable value read with that class's loader.
            int mapSize = parcel.readInt();
            newMap = new HashMap<Class<? extends StateObservable<?>>, StateObservable<?>>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                @SuppressWarnings("unchecked")
                Class<? extends StateObservable<?>> key = (Class<? extends StateObservable<?>>) parcel.readSerializable();
                if (key != null) {
                    StateObservable<?> val = (Settings) parcel.readParcelable(key.getClassLoader());
                    newMap.put(key, val);
                }
            }
            settingsMap = new HashMap<Class<? extends StateObservable<?>>, StateObservable<?>>(newMap);
            //noinspection ConstantConditions
            for (StateObservable<?> materials : newMap.values()) {
                materials.attachTo(this);
            }
            //noinspection ConstantConditions
            for (StateObservable<?> state : newMap.values()) {
                if (state instanceof Settings) {
                    ((Settings) state).onAttached();
                }
            }
        } catch (IOException e) {
            // A missing or unreadable dump file leaves an empty map instead of failing the
            // unparcel.
            e.printStackTrace();
            newMap = new HashMap<Class<? extends StateObservable<?>>, StateObservable<?>>();
            settingsMap = newMap;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    // ignored
                }
            }
            // Recycled on every path because the Parcel came from obtain.
            parcel.recycle();
        }


    }

    /**
     * gets the current settings
     *
     * @param settingsClass Get Settings by Class
     * @param <StateClass>  To get the Settings, simply specify the class of the Settings you want
     * @return The settings instance of the given type.
     */
    @Override
    public final <StateClass extends Settings<?>> StateClass getSettings(Class<StateClass> settingsClass) {
        // Settings share the lazily filled map with all other states.
        return getOrCreateState(settingsClass);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.product);

        Parcel parcel = Parcel.obtain();
        parcel.writeInt(settingsMap.size());
        //noinspection unchecked
        for (Map.Entry<Class<? extends StateObservable<?>>, ? extends StateObservable<?>> entry : (Set<Map.Entry<Class<? extends StateObservable<?>>, ? extends StateObservable<?>>>) settingsMap.entrySet()) {
            // Only Settings entries with a non-null key are written; other state objects are not
            // persisted.
            if (entry.getValue() instanceof Settings && entry.getKey() != null) {
                parcel.writeSerializable(entry.getKey());
                parcel.writeParcelable((Settings) entry.getValue(), flags);
            }
        }

        byte[] fileData = parcel.marshall();
        try {
            File settingsDumoFile = File.createTempFile("settingsFile", "dump");
            // deleteOnExit removes the dump file only when the process exits normally.
            settingsDumoFile.deleteOnExit();
            OutputStream fos = new BufferedOutputStream(new FileOutputStream(settingsDumoFile));
            try {
                fos.write(fileData);
            } finally {
                fos.close();
            }
            dest.writeSerializable(settingsDumoFile);
        } catch (IOException e) {
            e.printStackTrace();
            // A null file makes the reading constructor fall back to an empty map.
            dest.writeSerializable(null);
        }

        parcel.recycle();

    }

    @SuppressWarnings("unused")
    public static final Creator<StateManager> CREATOR = new Creator<StateManager>() {
        @Override
        public StateManager createFromParcel(Parcel in) {
            return new StateManager(in);
        }

        @Override
        public StateManager[] newArray(int size) {
            return new StateManager[size];
        }
    };

    static {
        // The configured module package is tried before the app's own package; the first one that
        // has an IMGLYEvents class is used.
        String[] possiblePackages = new String[]{
                ImglyUtils.getResources().getString(R.string.imgly_lannovo_module_package),
                ImglyUtils.getContext().getPackageName()
        };

        Class clazz = null;
        for (String pkg : possiblePackages) {
            String pathName = pkg + ".IMGLYEvents";
            try {
                clazz = Class.forName(pathName);
                break;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (clazz != null) {
            eventsClass = clazz;
        } else {
            throw new RuntimeException("Could not find class \"" + possiblePackages[0] + ".LANNOVOEvents\" \n" +
                    "Please add \"proguardFiles getDefaultProguardFile('proguard-android.txt'), 'proguard-rules.pro'\" " +
                    "to your build config and try again.\nIf this is not working add \"-keep " + possiblePackages[0] + ".LANNOVOEvents\"" +
                    " to your proguard rules");
        }
    }
}
