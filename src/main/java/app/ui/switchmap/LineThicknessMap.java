/*
 * Builds two lookup tables for switch statements on LineUIElement.ThicknessDirection. Both map a
 * constant's ordinal to a case number. They hold identical values and are filled in the same
 * static block, so any switch using either one picks the same case.
 */
package app.ui.switchmap;

import ly.img.android.lannovo.ui.layer.LineUIElement;

public final class LineThicknessMap {
    public static final int[] $SwitchMap$ly$img$android$lannovo$ui$layer$LineUIElement$ThicknessDirection = new int[LineUIElement.ThicknessDirection.values().length];
    /**
     * Final yet assigned in the static block below, so it is set exactly once during class
     * initialization.
     */
    public static final int[] $SwitchMap$ly$img$android$lannovo$ui$layer$LineUIElement$ThicknessDirection$;

    static {
        LineUIElement.ThicknessDirection direction = LineUIElement.ThicknessDirection.TOP;
        // TOP, CENTER and BOTTOM become cases 1, 2 and 3; a switch on CENTER reads index
        // CENTER.ordinal(), finds 2 and takes the second case.
        $SwitchMap$ly$img$android$lannovo$ui$layer$LineUIElement$ThicknessDirection[direction.ordinal()] = 1;
        LineUIElement.ThicknessDirection direction1 = LineUIElement.ThicknessDirection.CENTER;
        $SwitchMap$ly$img$android$lannovo$ui$layer$LineUIElement$ThicknessDirection[direction1.ordinal()] = 2;
        LineUIElement.ThicknessDirection direction2 = LineUIElement.ThicknessDirection.BOTTOM;
        $SwitchMap$ly$img$android$lannovo$ui$layer$LineUIElement$ThicknessDirection[direction2.ordinal()] = 3;
        // Sized from values() like the first table, so every ordinal has a slot and unlisted
        // constants keep 0.
        $SwitchMap$ly$img$android$lannovo$ui$layer$LineUIElement$ThicknessDirection$ = new int[LineUIElement.ThicknessDirection.values().length];
        $SwitchMap$ly$img$android$lannovo$ui$layer$LineUIElement$ThicknessDirection$[direction.ordinal()] = 1;
        $SwitchMap$ly$img$android$lannovo$ui$layer$LineUIElement$ThicknessDirection$[direction1.ordinal()] = 2;
        $SwitchMap$ly$img$android$lannovo$ui$layer$LineUIElement$ThicknessDirection$[direction2.ordinal()] = 3;
    }
}
