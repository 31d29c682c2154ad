package com.minonia.android.features.stories.model;

import com.bridato.syncdrive.android.model.datalayer.api.LoadingType;

import java.io.Serializable;

/**
 * Describes one page of a story list request: how many stories, which way the list is paged,
 * the story the page is anchored on and how cached data is treated.
 */
public class StoryDefinitionParameters implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean movingTowardsTop;
    private int count;
    private LoadingType loadingType;
    private String prevUid;
    private String filterUid;

    public boolean isMovingTowardsTop() {
        return movingTowardsTop;
    }

    public void setMovingTowardsTop(boolean movingTowardsTop) {
        this.movingTowardsTop = movingTowardsTop;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public LoadingType getLoadingType() {
        return loadingType;
    }

    public void setLoadingType(LoadingType loadingType) {
        this.loadingType = loadingType;
    }

    /** The content token of the story the page is anchored on, or null for none. */
    public String getPrevUid() {
        return prevUid;
    }

    public void setPrevUid(String prevUid) {
        this.prevUid = prevUid;
    }

    public String getFilterUid() {
        return filterUid;
    }

    public void setFilterUid(String filterUid) {
        this.filterUid = filterUid;
    }
}
