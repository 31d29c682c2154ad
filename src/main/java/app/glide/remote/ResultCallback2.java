/*
 * Callback interface whose one method receives an ImageLoader.
 */
package app.glide.remote;

public interface ResultCallback2 {
    void onResult(ImageLoader loader);
}
