package com.bridato.syncdrive.android.ui.nab.model;

import app.settings.DataClassSetting;

/**
 * Operations implemented by the view that hosts the data-class selection screen.
 */
public interface DataClassesViewController {

    public void removeHeader();

    /**
     * @return boolean indicating if the action was handled by the view controller
     */
    public boolean onBack();

    public void showDetails();

    public void showEstimatedCalculatedTimeDialog();

    public void showSettings(DataClassSetting dataClassSetting);

    public void showSourcesSelectionSettings(String type);

}
