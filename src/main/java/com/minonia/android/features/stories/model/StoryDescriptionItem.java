/*
 * Holds the data of one story: identifiers, titles, date strings, counts, a hero item and the
 * StoryItemDescription entries it contains. Every value comes in through plain setters with no
 * validation. Unset fields keep Java's defaults of null, zero and false. When visited with a
 * CursorVisitor, the item passes itself to the listener's showStoryDescription. It leaves the
 * ItemViewHolder overload as the inherited no-op.
 */
package com.minonia.android.features.stories.model;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.android.stories.api.dto.MediaStoryGenerationType;

import app.stories2.StoryItemListener;

import cursor.CursorVisitor;

import java.util.Date;
import java.util.List;

/**
 * Represents a story description item.
 */

public class StoryDescriptionItem extends AbstractCursorDescriptionItem {

    /**
     * No constructor sets these fields, so any getter returns null, zero or false until its setter
     * has run.
     */
    private String storyId;
    private String storyTitle;
    private String storyTemplate;
    private List<String> storyMediaIdList;
    private String renamedTitle;
    /**
     * The dates are kept as strings exactly as given. Nothing here parses or checks their format,
     * and storyFormattedDate is not derived from the start and end dates.
     */
    private String storyStartDate;
    private String storyEndDate;
    private String storyFormattedDate;
    /**
     * The counts are stored independently of the lists; totalStoryItemsCount is not computed from
     * storyItemDescriptionList, so the two can differ.
     */
    private int totalStoryItemsCount;
    private int totalSavedVideosCount;
    private int storyType;
    private DescriptionItem heroItem;
    private MediaStoryGenerationType generatedType;
    private boolean isAutoDateBased;
    private List<StoryItemDescription> storyItemDescriptionList;
    private String templateTitle;
    private boolean isFlashback;

    /**
     * Sets whether this story is a flashback.
     *
     * @param isFlashback whether this story is a flashback
     */
    public void setFlashback(boolean isFlashback) {
        this.isFlashback = isFlashback;
    }

    /**
     * Returns whether this story is a flashback.
     *
     * @return whether this story is a flashback
     */
    public boolean isFlashback() {
        return isFlashback;
    }

    public int getTotalSavedVideosCount() {
        return totalSavedVideosCount;
    }

    public void setTotalSavedVideosCount(int totalSavedVideosCount) {
        this.totalSavedVideosCount = totalSavedVideosCount;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public void setHeroItem(final DescriptionItem heroItem) {
        this.heroItem = heroItem;
    }

    public DescriptionItem getHeroItem() {
        return heroItem;
    }

    /**
     * The list is returned by reference, as the setter stored it. A caller that modifies the
     * returned list changes this item's contents, and so does a later change to the list passed
     * in.
     */
    public List<String> getStoryMediaIdList() {
        return storyMediaIdList;
    }

    public void setStoryMediaIdList(List<String> storyMediaIdList) {
        this.storyMediaIdList = storyMediaIdList;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public void setStoryTitle(String storyTitle) {
        this.storyTitle = storyTitle;
    }

    public String getStoryTemplate() {
        return storyTemplate;
    }

    public void setStoryTemplate(String storyTemplate) {
        this.storyTemplate = storyTemplate;
    }

    public String getRenamedTitle() {
        return renamedTitle;
    }

    public void setRenamedTitle(String renamedTitle) {
        this.renamedTitle = renamedTitle;
    }

    public String getStoryStartDate() {
        return storyStartDate;
    }

    public void setStoryStartDate(String storyStartDate) {
        this.storyStartDate = storyStartDate;
    }

    public String getStoryEndDate() {
        return storyEndDate;
    }

    public void setStoryEndDate(String storyEndDate) {
        this.storyEndDate = storyEndDate;
    }

    public String getStoryFormattedDate() {
        return storyFormattedDate;
    }

    public void setStoryFormattedDate(String storyFormattedDate) {
        this.storyFormattedDate = storyFormattedDate;
    }

    public void setTotalStoryItemsCount(int totalStoryItemsCount) {
        this.totalStoryItemsCount = totalStoryItemsCount;
    }

    public int getTotalStoryItemsCount() {
        return totalStoryItemsCount;
    }

    public void setStoryType(int storyType) {
        this.storyType = storyType;
    }

    public int getStoryType() {
        return storyType;
    }

    public MediaStoryGenerationType getGeneratedType() {
        return generatedType;
    }

    public void setGeneratedType(MediaStoryGenerationType generatedType) {
        this.generatedType = generatedType;
    }

    public boolean isAutoDateBased() {
        return isAutoDateBased;
    }

    public void setIsAutoDateBased(boolean isAutoDateBased) {
        this.isAutoDateBased = isAutoDateBased;
    }

    /**
     * This list is also held and returned by reference, without copying.
     */
    public List<StoryItemDescription> getStoryItemDescriptionList() {
        return storyItemDescriptionList;
    }

    public void setStoryItemDescriptionList(
            List<StoryItemDescription> storyItemDescriptionList) {
        this.storyItemDescriptionList = storyItemDescriptionList;
    }

    @Override
    public String getItemUid() {
        // No unique ID is produced for stories; code that keys items by getItemUid gets null for
        // every instance of this type.
        return null;
    }

    @Override
    public void acceptVisitor(StoryItemListener storyItemListener,
                              CursorVisitor visitor) {
        // Double dispatch: this override selects the listener call for this concrete type and
        // passes the visitor through untouched.
        storyItemListener.showStoryDescription(this, visitor);
    }

    @Override
    public Date getLastModifiedDate() {
        // No modification time is tracked, so this always returns null.
        return null;
    }
}
