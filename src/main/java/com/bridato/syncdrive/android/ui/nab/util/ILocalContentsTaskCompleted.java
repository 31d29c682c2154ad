package com.bridato.syncdrive.android.ui.nab.util;

import java.util.HashMap;

/**
 * Receives the per-type sizes that a LocalContentsTask collected, instead of the task storing them
 * under "size_map".
 */
public interface ILocalContentsTaskCompleted {

    void onTaskCompleted(HashMap<String, Long> sizes);
}
