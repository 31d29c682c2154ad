/*
 * Declares operations to show, hide and stop, and to set layout parameters and visibility.
 */
package app.view;

import android.view.ViewGroup;

public interface Visibility2 {
    void show();
    void hide();
    void setLayoutParams(ViewGroup.LayoutParams params);
    void setVisibility(int visible);
    void stop();
}
