package ly.img.android.lannovo.ui.panels;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ly.img.android.lannovo.backend.model.state.BrushSettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiConfigSticker;
import ly.img.android.lannovo.ui.panels.item.g_2;

/**
 * The brush tool's color list: the picked color becomes the color of the next strokes.
 */
public class ColorOptionBrushToolPanel extends ColorOptionToolPanel {

    private final BrushSettings brushSettings;
    private final UiConfigSticker colorConfig;

    /**
     * The tool stack creates the panel by reflection through this constructor.
     */
    @Keep
    public ColorOptionBrushToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        brushSettings = stateHandler.b(BrushSettings.class);
        colorConfig = stateHandler.l(UiConfigSticker.class);
    }

    @Override
    public final int getColor() {
        return brushSettings.getBrushColorOrDefault();
    }

    @Override
    public final void setColor(int color) {
        brushSettings.setBrushColor(color);
    }

    /**
     * The editor's configuration has one swatch list, the sticker's; the brush offers the same
     * colors.
     */
    @Override
    protected final ArrayList<g_2> getColorList() {
        return colorConfig.getStickerColorList();
    }

    /**
     * Color changes are saved with the brush panel's history, one level above this panel.
     */
    @Override
    protected final int getHistoryLevel() {
        return HIGHER_THEN_CHILD_HISTORY;
    }

    @Override
    protected final Class<? extends Settings>[] getHistorySettings() {
        //noinspection unchecked
        return new Class[]{BrushSettings.class};
    }
}
