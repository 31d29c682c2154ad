package com.bridato.syncdrive.android.ui.nab.model;

/**
 * Told by {@link DataClassesData} when the data classes or the selection of one of them change.
 */
public interface DataClassesDataListener {

    /**
     * The selection of dataClass changed.
     */
    void onDataClassSelectionUpdated(DataClass dataClass);

    /**
     * The data classes data changed.
     */
    void onDataClassesDataUpdated();
}
