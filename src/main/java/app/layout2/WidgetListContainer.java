/*
 * A ConstraintWidget that owns a list of child widgets and points each child's parent link at
 * itself. Adding a child detaches it from its former container. Reset, solver-variable reset and
 * updateChildren pass down through the child tree.
 */
package app.layout2;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class WidgetListContainer extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    public WidgetListContainer() {
    }

    public WidgetListContainer(int width, int height) {
        super(width, height);
    }

    /**
     * Appends first, then detaches: a child with a former parent is cast to WidgetListContainer,
     * removed from that parent's list and reset.
     */
    public final void addChild(ConstraintWidget constraintWidget) {
        this.children.add(constraintWidget);
        ConstraintWidget parent = constraintWidget.mParent;
        if (parent != null) {
            ((WidgetListContainer) parent).children.remove(constraintWidget);
            constraintWidget.reset();
        }
        constraintWidget.mParent = this;
    }

    public final void clearChildren() {
        this.children.clear();
    }

    @Override
    public void reset() {
        // Clears the list before the base reset runs; the children themselves are not reset here.
        this.children.clear();
        super.reset();
    }

    @Override
    public final void resetSolverVariables(Cache cache) {
        // Passes the cache to direct children after itself; deeper levels are reached through each
        // child's own resetSolverVariables.
        super.resetSolverVariables(cache);
        int size = this.children.size();
        for (int i = 0; i < size; ++i) {
            this.children.get(i).resetSolverVariables(cache);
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
            // Only container children are recursed into; plain widgets are left as they are.
            if (!(child instanceof WidgetListContainer)) continue;
            ((WidgetListContainer) child).updateChildren();
        }
    }
}
