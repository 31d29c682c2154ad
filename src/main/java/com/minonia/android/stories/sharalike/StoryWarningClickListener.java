/*
 * Holds what the warning dialog needs to resume playback and, on click, calls launchPhotoStory so
 * only the story's photos play.
 */
package com.minonia.android.stories.sharalike;

import android.content.Context;
import android.content.DialogInterface;

import mt.MediaStory;

public final class StoryWarningClickListener implements DialogInterface.OnClickListener {
    public final StoryPlayer owner;
    public final MediaStory story;
    public final Context context;
    public final int requestCode;

    public StoryWarningClickListener(StoryPlayer owner, MediaStory story, Context context, int requestCode) {
        this.owner = owner;
        this.story = story;
        this.context = context;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs for any button, since which is not checked.
        StoryPlayer.launchPhotoStory(owner, story, context, requestCode);
    }
}
