package m;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout with the inflater of a (themed) context and hands the inflated view and its
 * future parent to a callback, which adds it.
 */
public class a_2 {

    /**
     * Receives an inflated view together with the parent it was inflated for.
     */
    public interface e_2 {
        void a(View child, ViewGroup parent);
    }

    private final LayoutInflater inflater;

    public a_2(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates {@code layoutResource} with the layout parameters of {@code parent}, without
     * attaching it, and passes the view to {@code callback}.
     */
    public void a(int layoutResource, ViewGroup parent, e_2 callback) {
        View child = inflater.inflate(layoutResource, parent, false);
        callback.a(child, parent);
    }
}
