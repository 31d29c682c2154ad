/*
 * Contract to register a MediaStory listener and to fetch ForegroundInfo.
 */
package app.service2;

import com.minonia.android.common.service.ForegroundInfo;

import mt.MediaStory;

public interface ServiceRegistry {

    void registerListener(MediaStory story);

    ForegroundInfo getService();
}
