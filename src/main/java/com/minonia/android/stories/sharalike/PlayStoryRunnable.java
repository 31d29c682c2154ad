/*
 * Carries a story and its callback to the UI thread, where run() hands them to
 * StoryPlayer.playStoryWithWarning together with fixed playback settings.
 */
package com.minonia.android.stories.sharalike;

import android.content.Context;

import result.ResultCallback;
import mt.MediaStory;

public final class PlayStoryRunnable implements Runnable {
    public final StoryPlayer owner;
    public final Context context;
    public final MediaStory story;
    public final boolean loop;
    public final boolean autoPlay;
    public final int requestCode;
    public final ResultCallback options;

    public PlayStoryRunnable(StoryPlayer owner, Context context, MediaStory story, ResultCallback options) {
        this.owner = owner;
        this.context = context;
        this.story = story;
        // Every instance plays with loop off, autoplay on and request code 12; the constructor
        // takes no values for these.
        loop = false;
        autoPlay = true;
        requestCode = 12;
        this.options = options;
    }

    @Override
    public void run() {
        StoryPlayer.playStoryWithWarning(owner, context, story, loop, autoPlay, requestCode, options);
    }
}
