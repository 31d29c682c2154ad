/*
 * Kotlin callback that merges a list of stories into one flat result list, stores it on the
 * container and pushes the container to the paging mechanism's adapter.
 */
package com.bridato.syncdrive.android.ui.adapters;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.minonia.android.features.stories.model.StoryDescriptionItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ResultListCallback implements Function1 {
    public final StoryPagingMechanism mechanism;

    public final DescriptionContainer container;

    public final boolean reset;

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Object invoke(Object obj) {
        final List<StoryDescriptionItem> stories = (List<StoryDescriptionItem>) obj;
        // Flatten the items of all stories into one result list
        final ArrayList resultList = new ArrayList<>();
        // For example, stories with 3 and 2 items give a five-item result list in story order.
        for (StoryDescriptionItem item : stories) {
            resultList.addAll(item.getStoryItemDescriptionList());
        }
        this.container.setResultList(resultList);
        this.mechanism.adapter.onDataSetChanged(this.container, this.reset);
        return Unit.INSTANCE;
    }

    public ResultListCallback(StoryPagingMechanism mechanism, DescriptionContainer container) {
        this.mechanism = mechanism;
        this.container = container;
        // The constructor always sets reset to false, so this callback never asks the adapter to
        // reset.
        this.reset = false;
    }
}
