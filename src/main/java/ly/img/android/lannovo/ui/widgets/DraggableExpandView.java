package ly.img.android.lannovo.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A drawer at the bottom of a tool panel: expanded it shows its content (for example a sticker or
 * font grid), collapsed it hides it. A drag up expands it and a drag down collapses it; the panel
 * collapses it after a pick.
 */
public class DraggableExpandView extends FrameLayout {

    private boolean expanded = true;
    private float downY = Float.NaN;
    private final int touchSlop;

    public DraggableExpandView(Context context) {
        this(context, null);
    }

    public DraggableExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Expands (true) or collapses (false) the drawer.
     */
    public void a(boolean expand) {
        expanded = expand;
        refresh();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Shows or hides the content as the state says and lays the drawer out again (its content may
     * have changed).
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handleDrag(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleDrag(event);
        return true;
    }

    /**
     * True once the finger moved farther than the touch slop: the drawer then takes the gesture.
     */
    private boolean handleDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return !Float.isNaN(downY) && Math.abs(event.getY() - downY) > touchSlop;
            case MotionEvent.ACTION_UP:
                if (!Float.isNaN(downY)) {
                    float dy = event.getY() - downY;
                    downY = Float.NaN;
                    if (Math.abs(dy) > touchSlop) {
                        a(dy < 0);
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                downY = Float.NaN;
                return false;
            default:
                return false;
        }
    }
}
