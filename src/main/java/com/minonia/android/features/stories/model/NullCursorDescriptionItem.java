package com.minonia.android.features.stories.model;

import app.stories2.StoryItemListener;

import cursor.CursorVisitor;

import java.util.Date;

/**
 * Description item whose {@link #getItemUid()} is its content token.
 */

public class NullCursorDescriptionItem extends AbstractCursorDescriptionItem {

    private static final long serialVersionUID = 1L;

    /**
     * Returns the content token as the unique ID.
     *
     * @return the content token
     */
    @Override
    public String getItemUid() {
        return mContentToken;
    }

    @Override
    public Date getLastModifiedDate() {
        // Always null; this item carries no modification time, so callers must accept a null date.
        return null;
    }

    /**
     * Visiting with a cursor visitor has no effect for this item.
     */
    @Override
    public void acceptVisitor(StoryItemListener storyItemListener,
                              CursorVisitor visitor) {}
}
