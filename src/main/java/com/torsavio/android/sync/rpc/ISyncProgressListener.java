package com.torsavio.android.sync.rpc;

/** Told of each state change of a running synchronization. */
public interface ISyncProgressListener {

    void stateChanged(int state);
}
