/*
 * Base for description items that hand themselves to a StoryItemListener. Subclasses must
 * implement the CursorVisitor overload, while the ItemViewHolder overload does nothing unless it
 * is overridden.
 */
package com.minonia.android.features.stories.model;

import com.bridato.syncdrive.android.model.gui.description.dto.AbstractDescriptionItem;

import app.stories2.StoryItemListener;

import cursor.CursorVisitor;
import viewholder.ItemViewHolder;

/**
 * Description item that can be visited by a {@link StoryItemListener}.
 */

public abstract class AbstractCursorDescriptionItem extends AbstractDescriptionItem {

    /**
     * Fixed serialization ID; changing it stops instances serialized earlier from being read back.
     */
    private static final long serialVersionUID = -3726345971545728476L;

    public abstract void acceptVisitor(StoryItemListener storyItemListener,
            CursorVisitor visitor);

    public void acceptVisitor(StoryItemListener storyItemListener,
            ItemViewHolder holder) {}

}
