/*
 * Contract for objects that gather constraint widgets, can be emptied, and can be finished.
 */
package app.layout2;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public interface WidgetCollector {
    void addWidget(ConstraintWidget widget);

    void clearWidgets();

    void finish();
}
