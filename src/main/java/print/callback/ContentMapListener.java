/*
 * Callback interface that receives a map from string keys to media tokens.
 */
package print.callback;

import app.cloud2.MediaToken;

import java.util.Map;

public interface ContentMapListener {

    /**
     * Callback method
     */
    void onContentMapReady(Map<String, MediaToken> contentMap);
}
