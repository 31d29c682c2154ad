/*
 * Lookup table for switch statements on EdgeUIElement.Type, turning a constant's ordinal into a
 * case number.
 */
package app.ui.switchmap;

import ly.img.android.lannovo.ui.layer.EdgeUIElement;

public final class EdgeTypeMap {
    public static final int[] $SwitchMap$ly$img$android$lannovo$ui$layer$EdgeUIElement$Type = new int[EdgeUIElement.Type.values().length];

    static {
        // The four corners get cases 1 to 4 clockwise from TOP_LEFT; a type not listed keeps 0 and
        // reaches the default branch.
        $SwitchMap$ly$img$android$lannovo$ui$layer$EdgeUIElement$Type[EdgeUIElement.Type.TOP_LEFT.ordinal()] = 1;
        $SwitchMap$ly$img$android$lannovo$ui$layer$EdgeUIElement$Type[EdgeUIElement.Type.TOP_RIGHT.ordinal()] = 2;
        $SwitchMap$ly$img$android$lannovo$ui$layer$EdgeUIElement$Type[EdgeUIElement.Type.BOTTOM_RIGHT.ordinal()] = 3;
        $SwitchMap$ly$img$android$lannovo$ui$layer$EdgeUIElement$Type[EdgeUIElement.Type.BOTTOM_LEFT.ordinal()] = 4;
    }
}
