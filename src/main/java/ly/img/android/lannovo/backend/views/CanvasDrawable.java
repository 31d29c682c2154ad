package ly.img.android.lannovo.backend.views;

import android.graphics.Canvas;

/**
 * Draws onto a given canvas.
 */
public interface CanvasDrawable {

   /**
    * Draws this object's UI overlay onto the given canvas.
    */
   void draw(Canvas canvas);

   /**
    * Same as {@link #draw(Canvas)}.
    */
   default void drawUiOverlay(Canvas canvas) {
      draw(canvas);
   }

}
