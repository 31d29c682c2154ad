package app.stories3;

import app.callback7.AbstractListGuiCallback;

import kotlin.jvm.functions.Function1;

import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.util.Logger;

/**
 * Adapts a list-style callback to a Kotlin function callback. onSuccess casts its argument to
 * StoryDescriptionItem and throws ClassCastException for any other non-null type.
 */
final class StoryCallback extends AbstractListGuiCallback {
    final Function1 callback;

    @Override
    public void onSuccess(final Object obj) {
        callback.invoke((StoryDescriptionItem) obj);
    }

    StoryCallback(final Logger logger, final Function1 callback){
        super(logger);
        this.callback = callback;
    }
}
