package app.stories3;

import app.callback7.AbstractListGuiCallback;

import callback.l_2;

import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.util.Logger;

/**
 * Adapts a list-style callback to an l_2 callback. onSuccess casts its argument to
 * StoryDescriptionItem and throws ClassCastException for any other non-null type.
 */
final class StoryCallback extends AbstractListGuiCallback {
    final l_2 callback;

    @Override
    public void onSuccess(final Object obj) {
        callback.invoke((StoryDescriptionItem) obj);
    }

    StoryCallback(final Logger logger, final l_2 callback){
        super(logger);
        this.callback = callback;
    }
}
