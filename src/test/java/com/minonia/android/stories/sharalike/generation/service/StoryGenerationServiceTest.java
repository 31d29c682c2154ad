package com.minonia.android.stories.sharalike.generation.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.highlights2.HighlightsGenerator;

import com.minonia.android.ui.application.WlSyncDriveStartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The story generation service is injected by the application's component with the highlights story loader (its
 * converter picks the hero items), and handles a generation request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WlSyncDriveStartTest.ShadowStorageEnvironment.class)
public class StoryGenerationServiceTest {

    @Test
    public void theServiceGetsTheHighlightsLoaderAndHandlesARequest() {
        // A phone has a device id (the stories' configuration reads it); this host starts without one.
        android.provider.Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        StoryGenerationService service = Robolectric.buildService(StoryGenerationService.class,
                new Intent(ApplicationProvider.getApplicationContext(), StoryGenerationService.class)).create().get();

        assertTrue(service.storiesGenerator instanceof HighlightsGenerator);
        assertNotNull(service.storyRepository);

        Intent request = new Intent(ApplicationProvider.getApplicationContext(), StoryGenerationService.class);
        request.putExtra("withChanges", true);
        service.onHandleWork(request);
    }
}
