package slideshow;

import android.content.Intent;

/**
 * Receives the result of the slideshow screen (request 12) that the gallery viewer started, before
 * the viewer stops and closes the slideshow.
 */
public interface SlideshowHelper {
    void onActivityResult(int resultCode, Intent data);
}
