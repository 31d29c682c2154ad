/*
 * Stand-in for the Samsung SmartView (multiscreen) SDK, which no registry serves: only the members the app
 * calls, under the SDK's names. Its discovery and channel protocol to Tizen TVs is not carried here: a search
 * finds no TV, and a channel never connects (its connect reports an error).
 */
package com.samsung.multiscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Searches the local network for TVs; here it finds none. */
public class Search {

    public interface OnStartListener {
        void onStart();
    }

    public interface OnStopListener {
        void onStop();
    }

    public interface OnServiceFoundListener {
        void onFound(Service service);
    }

    public interface OnServiceLostListener {
        void onLost(Service service);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartListener onStartListener;
    private OnStopListener onStopListener;
    private OnServiceFoundListener onServiceFoundListener;
    private OnServiceLostListener onServiceLostListener;
    private boolean searching;

    Search(Context context) {
        this.context = context;
    }

    public void setOnStartListener(OnStartListener listener) {
        this.onStartListener = listener;
    }

    public void setOnStopListener(OnStopListener listener) {
        this.onStopListener = listener;
    }

    public void setOnServiceFoundListener(OnServiceFoundListener listener) {
        this.onServiceFoundListener = listener;
    }

    public void setOnServiceLostListener(OnServiceLostListener listener) {
        this.onServiceLostListener = listener;
    }

    public boolean isSearching() {
        return searching;
    }

    /** Starts a search; the start listener is told on the main thread. Returns false if one is running. */
    public boolean start() {
        if (searching) {
            return false;
        }
        searching = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onStartListener != null) {
                    onStartListener.onStart();
                }
            }
        });
        return true;
    }

    /** Stops a running search; the stop listener is told on the main thread. Returns false if none ran. */
    public boolean stop() {
        if (!searching) {
            return false;
        }
        searching = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onStopListener != null) {
                    onStopListener.onStop();
                }
            }
        });
        return true;
    }
}
