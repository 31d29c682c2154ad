/*
 * Lookup table for switch statements on THUMB_ALIGNMENT: index by a constant's ordinal to get its
 * case number.
 */
package app.ui.switchmap;

import ly.img.android.lannovo.ui.layer.ArrowThumbUIElement;

public final class ArrowThumbAlignmentMap {
    public static final int[] $SwitchMap$ly$img$android$lannovo$ui$layer$ArrowThumbUIElement$THUMB_ALIGNMENT = new int[ArrowThumbUIElement.THUMB_ALIGNMENT.values().length];

    static {
        // CENTER maps to case 1 and BOTTOM to case 2; any other alignment keeps 0 and falls to the
        // default branch.
        $SwitchMap$ly$img$android$lannovo$ui$layer$ArrowThumbUIElement$THUMB_ALIGNMENT[ArrowThumbUIElement.THUMB_ALIGNMENT.CENTER.ordinal()] = 1;
        $SwitchMap$ly$img$android$lannovo$ui$layer$ArrowThumbUIElement$THUMB_ALIGNMENT[ArrowThumbUIElement.THUMB_ALIGNMENT.BOTTOM.ordinal()] = 2;
    }
}
