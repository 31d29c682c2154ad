package modelcreator;

import app.imageeditor2.ImageEditorScreen;

/**
 * Told of every image editor screen model recreated from a parcel, so that it can fill the
 * model's logger and analytics again.
 */
public interface ModelCreatorListener {

    void dispatchEvent(ImageEditorScreen event);
}
