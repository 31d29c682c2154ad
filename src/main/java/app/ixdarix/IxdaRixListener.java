/*
 * Callback contract: one method receives a list of DescriptionItem with an Activity, and the other
 * takes no arguments.
 */
package app.ixdarix;

import android.app.Activity;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;

import java.util.List;

public interface IxdaRixListener {
    void ixdaRixDataItemsLoaded(List<DescriptionItem> items, Activity activity);
    void createDialogWhileSlideDataIsPrepared();
}
