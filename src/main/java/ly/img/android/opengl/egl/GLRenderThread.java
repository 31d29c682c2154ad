package ly.img.android.opengl.egl;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The thread on which the editor runs its GL work: queued events run one after another until
 * the thread is asked to quit.
 */
public class GLRenderThread extends Thread {

    private final LinkedBlockingQueue<Runnable> events = new LinkedBlockingQueue<Runnable>();
    private volatile boolean quit = false;

    public GLRenderThread() {
        super("GLRenderThread");
        setDaemon(true);
    }

    public void queueEvent(Runnable event) {
        if (event != null) {
            events.add(event);
        }
    }

    /**
     * Ends the thread after the event that runs now.
     */
    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            Runnable event;
            try {
                event = events.take();
            } catch (InterruptedException e) {
                return;
            }
            try {
                event.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
