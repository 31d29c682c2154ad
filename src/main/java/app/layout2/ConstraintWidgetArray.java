/*
 * Keeps a growable array of constraint widgets inside a ConstraintWidget and feeds them to the
 * core layout grouping. addWidget fills the array, clearWidgets empties it, copy rebuilds it
 * through a widget map, and addDependents places every held widget in the group before searching
 * dependents.
 */
package app.layout2;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ConstraintWidgetArray extends ConstraintWidget implements WidgetCollector {
    /**
     * Only the first widgetCount slots hold live widgets; the array starts with four slots and
     * doubles when full.
     */
    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    public final void addDependents(ArrayList<WidgetGroup> groups, int orientation, WidgetGroup group) {
        int j = 0;
        int i = 0;
        while (i < this.widgetCount) {
            group.add(this.widgets[i]);
            ++i;
        }
        // Runs after the first loop, so every held widget is already in the group when the
        // dependent search starts.
        while (j < this.widgetCount) {
            Grouping.findDependents(this.widgets[j], orientation, groups, group);
            ++j;
        }
    }

    @Override
    public final void addWidget(ConstraintWidget constraintWidget) {
        if (constraintWidget == this) return;
        if (constraintWidget == null) return;
        int count = this.widgetCount + 1;
        ConstraintWidget[] constraintWidgetArray = this.widgets;
        // Example: with four slots full, count becomes 5, the array is copied into eight slots,
        // and the new widget lands at index 4.
        if (count > constraintWidgetArray.length) {
            this.widgets = Arrays.copyOf(constraintWidgetArray, constraintWidgetArray.length * 2);
        }
        constraintWidgetArray = this.widgets;
        count = this.widgetCount;
        constraintWidgetArray[count] = constraintWidget;
        this.widgetCount = count + 1;
    }

    @Override
    public final void clearWidgets() {
        this.widgetCount = 0;
        // Nulls old slots so removed widgets are not kept reachable; the grown length stays.
        Arrays.fill(this.widgets, null);
    }

    @Override
    public void copy(ConstraintWidget constraintWidget, HashMap<ConstraintWidget, ConstraintWidget> hashMap) {
        super.copy(constraintWidget, hashMap);
        ConstraintWidgetArray source = (ConstraintWidgetArray) constraintWidget;
        this.widgetCount = 0;
        int count = source.widgetCount;
        for (int i = 0; i < count; ++i) {
            // Each source widget is replaced by its counterpart from the map; a widget with no
            // entry yields null and is dropped by addWidget.
            this.addWidget(hashMap.get(source.widgets[i]));
        }
    }

    @Override
    public void finish() {
    }
}
