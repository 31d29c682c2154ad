/*
 * Describes one item within a story: its start time, duration, identifier, story ID and media ID,
 * plus a flashback flag fixed at construction. It reaches the listener only through the
 * ItemViewHolder overload, which forwards to showStoryItem. It ignores the CursorVisitor overload.
 */
package com.minonia.android.features.stories.model;

import app.stories2.StoryItemListener;

import cursor.CursorVisitor;
import viewholder.ItemViewHolder;

import java.util.Date;

/**
 * Represents a story item description.
 */

public class StoryItemDescription extends AbstractCursorDescriptionItem {

    private String startTime;
    private String duration;
    private String identifier;
    private String storyId;
    private String mediaId;
    private boolean flashback;

    /**
     * The flashback flag has no setter, so the value chosen here cannot change later.
     */
    public StoryItemDescription(boolean isFlashback) {
        this.flashback = isFlashback;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public boolean isFlashback() {
        return flashback;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    @Override
    public String getItemUid() {
        // No unique ID is produced; code that keys items by getItemUid gets null here.
        return null;
    }

    @Override
    public void acceptVisitor(StoryItemListener storyItemListener,
                              ItemViewHolder holder) {
        // The base overload is empty, so the listener call that follows does the actual work.
        super.acceptVisitor(storyItemListener, holder);
        storyItemListener.showStoryItem(this, holder);
    }

    @Override
    public void acceptVisitor(StoryItemListener storyItemListener,
                              CursorVisitor visitor) {}

    @Override
    public Date getLastModifiedDate() {
        return null;
    }
}
