/*
 * Declares the operations a data-class selection flow relies on: listing rows and selected rows,
 * toggling and saving selection, quota and time estimates tied to a Feature2, sign-up state, and
 * listener registration through register and unregister.
 */
package com.bridato.syncdrive.android.ui.nab.model;

import com.minonia.android.util.ByteSizeFormatter;

import account.Feature2;

public interface DataClassesData {
    /**
     * Interface fields are implicitly public static final; -1 here serves as the shared "none"
     * value.
     */
    int NONE = -1;

    DataClass[] getDataClasses();

    DataClass getDataClass(String type);

    void changeQuota(Feature2 nextFeature);

    boolean isLocalContentScanFinished();

    DataClass[] getSelectedDataClasses();

    Feature2 getNextFeature();

    int getTotalEstimatedTime();

    int getTotalMediaSizeSelected();

    long getStorageQuota();

    boolean isNewUser();

    boolean hasSignUpObject();

    ByteSizeFormatter getCurrentQuota();

    boolean isPrepaidUser();

    boolean isShowDetailsEnabled();

    void saveDataClassesSelection();

    void free();

    boolean hasDataClassesChanged();

    boolean isSignUpFlowContactsOnlyAccountCreationEnabled();

    void selectDataClass(String type, boolean isSelected);

    ByteSizeFormatter getQuota(Feature2 feature);

    void refreshStorageQuota(Runnable cb);

    void register(DataClassesDataListener dataClassesDataListener);

    void unregister(DataClassesDataListener fragment);

    void saveSignUpObject();
}
