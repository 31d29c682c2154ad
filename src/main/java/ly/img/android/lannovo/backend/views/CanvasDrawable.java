package ly.img.android.lannovo.backend.views;

import android.graphics.Canvas;

/**
 * Draws onto a given canvas.
 */
public interface CanvasDrawable {

   /**
    * Draws this object's UI overlay onto the given canvas.
    */
   void drawUiOverlay(Canvas canvas);

}
