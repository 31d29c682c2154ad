package app.layout2;

import androidx.constraintlayout.core.c_2;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetListContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public WidgetListContainer() {
    }

    public WidgetListContainer(int width, int height) {
        super(0, 0);
    }

    /**
     * The child is appended before leaving its old parent, so re-adding it to this container
     * leaves one entry, moved to the end. The cast requires every parent to be a
     * WidgetListContainer.
     */
    public final void addChild(ConstraintWidget constraintWidget) {
        this.children.add(constraintWidget);
        ConstraintWidget parent = constraintWidget.X;
        if (parent != null) {
            ((WidgetListContainer) parent).children.remove(constraintWidget);
            constraintWidget.h0();
        }
        constraintWidget.X = this;
    }

    public final void clearChildren() {
        this.children.clear();
    }

    @Override
    public void h0() {
        // Children are dropped before the superclass reset runs.
        this.children.clear();
        super.h0();
    }

    @Override
    public final void k0(c_2 cache) {
        // Passes the cache to direct children after itself; deeper levels are reached through each
        // child's own k0.
        super.k0(cache);
        int size = this.children.size();
        for (int i = 0; i < size; ++i) {
            this.children.get(i).k0(cache);
        }
    }

    public void updateChildren() {
        ArrayList<ConstraintWidget> children = this.children;
        if (children == null) {
            return;
        }
        int size = children.size();
        for (int i = 0; i < size; ++i) {
            ConstraintWidget child = this.children.get(i);
            // Recursion reaches only children that are containers themselves.
            if (!(child instanceof WidgetListContainer)) continue;
            ((WidgetListContainer) child).updateChildren();
        }
    }
}
