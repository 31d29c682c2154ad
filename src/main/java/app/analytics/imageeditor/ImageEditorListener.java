package app.analytics.imageeditor;

import java.util.Map;

/**
 * Receives the image editor's session events: the editor opened or closed, and a tool opened,
 * changed values, or closed with a result ("APPLY", "CANCEL").
 */
public interface ImageEditorListener {

    void onImageEditorOpen();

    /**
     * @param status how the editor closed, "SAVE" or "CANCEL"
     */
    void onImageEditorClose(String status);

    void onImageEditorToolOpen(String tool);

    /**
     * @param values the changed setting names of the tool, each with its value
     */
    void onImageEditorToolChangesApplied(String tool, Map<String, String> values);

    void onImageEditorToolClose(String tool, String result);
}
