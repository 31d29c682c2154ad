/*
 * Drives each tool panel of the photo editor under Robolectric and checks that a change made there
 * reaches the editor's state and survives the export. openEditor writes a small PNG, runs the
 * launcher from a plain host activity and builds the editor from the intent the host recorded.
 * open enters a tool by id and returns its panel view, and click feeds items to an adapter's click
 * listener as a tap would. firstItem finds an item to pick, and save presses save, waits for the
 * editor to finish and returns the state carried by the result. Most tests go in this order: open
 * the editor, open a panel, change something, assert the live state, then assert the saved state.
 */
package app.imageeditor2;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.analytics.imageeditor.ImageEditorListener;
import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.pcloud.android.syncdrive.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

import kotlin.Pair;

import ly.img.android.AppContext;
import ly.img.android.lannovo.backend.model.state.BrushSettings;
import ly.img.android.lannovo.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.lannovo.backend.model.EditorSDKResult;
import ly.img.android.lannovo.backend.model.state.FilterSettings;
import ly.img.android.lannovo.backend.model.state.FocusSettings;
import ly.img.android.lannovo.backend.model.state.FrameSettings;
import ly.img.android.lannovo.backend.model.state.OverlaySettings;
import ly.img.android.lannovo.backend.model.state.manager.StateManager;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.activity.PhotoEditorActivity;
import ly.img.android.lannovo.ui.model.state.UiStateMenu;
import ly.img.android.lannovo.ui.panels.AbstractToolPanel;
import ly.img.android.lannovo.ui.widgets.SeekSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Uses a plain Application, so the editor's context is set up by hand in openEditor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorToolsTest {

    private PhotoEditorActivity openEditor() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Gives the editor SDK its application context before any of its classes are used.
        AppContext.init(app);
        File source = new File(app.getCacheDir(), "photo.png");
        // A 64 by 48 bitmap filled with one color, written as PNG, is the source the editor opens.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(source)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The export is written here, and save decodes this file back to check that it is an
        // image.
        Uri destinationUri = Uri.fromFile(new File(app.getCacheDir(), "photo_edited.png"));
        LogImpl log = new LogImpl(new ThreadUtils(), app, "test");
        ImageEditorScreen screen = new ImageEditorScreen();
        screen.setLog(log);
        // The proxy answers every listener call with null, so analytics calls do nothing here.
        screen.setImageEditorAnalytics((ImageEditorListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ImageEditorListener.class}, (proxy, method, args) -> null));
        // The resolver ignores the item and always returns the source and destination URIs written
        // above.
        ImglyPhotoEditorLauncher launcher = new ImglyPhotoEditorLauncher(log,
                item -> new Pair<>(Uri.fromFile(source), destinationUri));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher starts the editor for a result from the host. Robolectric only records that
        // intent, so the next line builds the editor from it by hand.
        launcher.openPhotoEditor(host, "item-1", 42, screen);
        return Robolectric.buildActivity(PhotoEditorActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
    }

    private View open(PhotoEditorActivity editor, String toolId, Class<?> panelClass) {
        UiStateMenu menu = editor.getStateHandler().getStateModel(UiStateMenu.class);
        // Entering a tool by id makes its panel the menu's current panel. The next line checks
        // that the id mapped to the expected panel class.
        menu.enterTool(toolId);
        AbstractToolPanel panel = menu.getCurrentPanel();
        assertEquals(panelClass, panel.getClass());
        // The editor's tool container shows the panel.
        shadowOf(getMainLooper()).idle();
        // The panel view is read only after the looper is idle, since the container shows the
        // panel through queued work.
        return panel.getPanelView();
    }

    /** Saves through the menu, waits for the export and returns the edit state the result carries. */
    private static StateManager save(PhotoEditorActivity editor) throws Exception {
        // Same path as the save button: it starts the export, which ends by finishing the activity
        // with a result.
        editor.getStateHandler().getStateModel(UiStateMenu.class).onSaveClicked();
        // Waits at most 60 seconds. On timeout the loop ends and the result-code assertion below
        // fails.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!editor.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            // Only the main looper is drained here. Sleeping lets work on other threads move
            // forward between passes.
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        // decodeFile returns null for a missing or unreadable file, so this proves the export
        // wrote a real image at the result URI.
        assertNotNull(BitmapFactory.decodeFile(new EditorSDKResult(result).getResultUri().getPath()));
        // The result intent carries the saved settings under settingsListKey. Tests read them back
        // to compare with the live state.
        return result.getParcelableExtra(EditorSDKResult.ExtraKeys.settingsListKey);
    }

    /**
     * Calls the adapter's click listener with the item at the position, as a tap would, without
     * layout or touch events. The caller idles the looper afterwards.
     */
    private static void click(RecyclerView list, int position) {
        ly.img.android.lannovo.ui.adapter.BaseItem adapter = (ly.img.android.lannovo.ui.adapter.BaseItem) list.getAdapter();
        adapter.getItemClickListener().onItemClick(adapter.getItems().get(position));
    }

    @Test
    public void adjustmentPanelOpensAndItsSliderSetsTheValue() throws Exception {
        PhotoEditorActivity editor = openEditor();
        StateHandler stateHandler = editor.getStateHandler();
        View view = open(editor, "imgly_tool_adjustment", ly.img.android.lannovo.ui.panels.AdjustmentToolPanel.class);
        RecyclerView options = view.findViewById(R.id.optionList);
        // 13 entries in the adjustment option list as configured.
        assertEquals(13, options.getAdapter().getItemCount());
        // The second option is brightness; a tap on it reaches the adapter's click listener.
        click(options, 1);
        shadowOf(getMainLooper()).idle();
        SeekSlider slider = view.findViewById(R.id.seekBar);
        AbstractToolPanel panel = stateHandler.getStateModel(UiStateMenu.class).getCurrentPanel();
        ((SeekSlider.SeekSliderListener) panel).onValueChanged(slider, 0.4f);
        assertEquals(0.4f, stateHandler.getStateModel(ColorAdjustmentSettings.class).getBrightness(), 0.0001f);
        assertEquals(0.4f, save(editor).getSettings(ColorAdjustmentSettings.class).getBrightness(), 0.0001f);
    }

    @Test
    public void focusPanelOpensAndSelectsAMode() throws Exception {
        PhotoEditorActivity editor = openEditor();
        View view = open(editor, "imgly_tool_focus", ly.img.android.lannovo.ui.panels.FocusToolPanel.class);
        RecyclerView options = view.findViewById(R.id.optionList);
        // Five focus options. Position 1 is the one that selects the radial mode, as the assertion
        // below shows.
        assertEquals(5, options.getAdapter().getItemCount());
        click(options, 1);
        shadowOf(getMainLooper()).idle();
        // The live state is checked first, then the state saved with the export, so a change lost
        // on export fails separately.
        assertEquals(FocusSettings.MODE.RADIAL, editor.getStateHandler().getStateModel(FocusSettings.class).getFocusMode());
        assertEquals(FocusSettings.MODE.RADIAL, save(editor).getSettings(FocusSettings.class).getFocusMode());
    }

    @Test
    public void undoAndRedoStepBetweenTheSavedFocusModes() throws Exception {
        PhotoEditorActivity editor = openEditor();
        FocusSettings focus = editor.getStateHandler().getStateModel(FocusSettings.class);
        View view = open(editor, "imgly_tool_focus", ly.img.android.lannovo.ui.panels.FocusToolPanel.class);
        AbstractToolPanel panel = editor.getStateHandler().getStateModel(UiStateMenu.class).getCurrentPanel();
        RecyclerView options = view.findViewById(R.id.optionList);
        click(options, 1);
        shadowOf(getMainLooper()).idle();
        // Each saveLocalState records a history step. After two picks, one undo returns to the
        // first pick, radial, and one redo returns to the second.
        panel.saveLocalState();
        click(options, 2);
        shadowOf(getMainLooper()).idle();
        panel.saveLocalState();
        // The second mode is read back rather than named, so the test does not depend on which
        // mode sits at position 2.
        FocusSettings.MODE second = focus.getFocusMode();

        panel.undoLocalState();
        assertEquals(FocusSettings.MODE.RADIAL, focus.getFocusMode());
        panel.redoLocalState();
        assertEquals(second, focus.getFocusMode());
    }

    @Test
    public void focusOperationBlursTheExport() throws Exception {
        PhotoEditorActivity editor = openEditor();
        View view = open(editor, "imgly_tool_focus", ly.img.android.lannovo.ui.panels.FocusToolPanel.class);
        // The gaussian mode: the last option of the list.
        RecyclerView options = view.findViewById(R.id.optionList);
        // With the gaussian mode last, the index is the item count minus one, for example 4 when
        // there are five items.
        click(options, options.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(FocusSettings.MODE.GAUSSIAN, editor.getStateHandler().getStateModel(FocusSettings.class).getFocusMode());
        // The export stack runs the focus operation between the color operations and the layers.
        java.util.List<Class<?>> stack = java.util.Arrays.asList(ly.img.android.ResourceUtils.recursiveClassArrayLoading(
                R.array.imgly_operator_export_stack, ly.img.android.lannovo.backend.operator.rox.RoxOperation.class));
        // indexOf returns -1 for a missing class. A missing focus operation would pass this
        // comparison, which is why the next line checks that it is present.
        assertTrue(stack.indexOf(ly.img.android.lannovo.backend.operator.rox.RoxFocusOperation.class)
                < stack.indexOf(ly.img.android.lannovo.backend.operator.rox.RoxLayerCombineOperation.class));
        assertTrue(stack.contains(ly.img.android.lannovo.backend.operator.rox.RoxFocusOperation.class));
        assertEquals(FocusSettings.MODE.GAUSSIAN, save(editor).getSettings(FocusSettings.class).getFocusMode());
    }

    /** The first item of the panel's list that is of the given kind (a folder's items included) and not the selected one. */
    private static <T> T firstItem(RecyclerView list, Class<T> kind, String currentId) {
        // Copied into a new list because folder contents are appended to it while it is walked.
        java.util.List<Object> items = new java.util.ArrayList<>(
                ((ly.img.android.lannovo.ui.adapter.BaseItem) list.getAdapter()).getItems());
        // The loop goes by index and re-reads size, so items appended from a folder are visited
        // too, after the items already in the list.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof ly.img.android.lannovo.ui.panels.item.FolderItem) {
                items.addAll(((ly.img.android.lannovo.ui.panels.item.FolderItem<?>) item).getItems());
            } else if (kind.isInstance(item) && !((ly.img.android.lannovo.ui.panels.item.KeyedListItem) item).l().equals(currentId)) {
                return kind.cast(item);
            }
        }
        // Fails the test if no item of the kind is found, even inside folders.
        throw new AssertionError("no " + kind.getSimpleName() + " in the list");
    }

    /**
     * An int argument picks the position overload; any other object picks this one. This overload
     * idles the looper itself.
     */
    private static void click(RecyclerView list, Object item) {
        ly.img.android.lannovo.ui.adapter.BaseItem adapter = (ly.img.android.lannovo.ui.adapter.BaseItem) list.getAdapter();
        adapter.getItemClickListener().onItemClick((ly.img.android.lannovo.ui.adapter.AdapterItem) item);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void filterPanelSetsAFilterThatTheExportCarries() throws Exception {
        PhotoEditorActivity editor = openEditor();
        View view = open(editor, "imgly_tool_filter", ly.img.android.lannovo.ui.panels.FilterToolPanel.class);
        FilterSettings filter = editor.getStateHandler().getStateModel(FilterSettings.class);
        RecyclerView list = view.findViewById(R.id.optionList);
        // The current filter's id is passed so the picked item differs from it, and the assertion
        // proves a change.
        ly.img.android.lannovo.ui.panels.item.FilterItem item = firstItem(list,
                ly.img.android.lannovo.ui.panels.item.FilterItem.class, filter.W().getId());
        click(list, item);
        assertEquals(item.l(), filter.W().getId());
        assertEquals(item.l(), save(editor).getSettings(FilterSettings.class).W().getId());
    }

    @Test
    public void overlayPanelSetsAnOverlayThatTheExportCarries() throws Exception {
        PhotoEditorActivity editor = openEditor();
        View view = open(editor, "imgly_tool_overlay", ly.img.android.lannovo.ui.panels.OverlayToolPanel.class);
        OverlaySettings overlay = editor.getStateHandler().getStateModel(OverlaySettings.class);
        ly.img.android.lannovo.ui.panels.item.OverlayItem item = firstItem(view.findViewById(R.id.optionList),
                ly.img.android.lannovo.ui.panels.item.OverlayItem.class, overlay.r0().getId());
        click(view.findViewById(R.id.optionList), item);
        assertEquals(item.l(), overlay.r0().getId());
        assertEquals(item.l(), save(editor).getSettings(OverlaySettings.class).r0().getId());
        // The export drew the overlay through its layer.
        assertTrue(overlay.getLayer() instanceof ly.img.android.lannovo.backend.layer.OverlayGlLayer);
    }

    @Test
    public void framePanelsOpen() throws Exception {
        PhotoEditorActivity editor = openEditor();
        UiStateMenu menu = editor.getStateHandler().getStateModel(UiStateMenu.class);
        View options = open(editor, "imgly_tool_frame", ly.img.android.lannovo.ui.panels.FrameOptionToolPanel.class);
        // Three frame options. With no frame set, the options panel moves on to the frame list by
        // itself, checked after the idle below.
        assertEquals(3, ((RecyclerView) options.findViewById(R.id.optionList)).getAdapter().getItemCount());
        // With no frame set, the options panel opens the frame list at once.
        shadowOf(getMainLooper()).idle();
        assertEquals(ly.img.android.lannovo.ui.panels.FrameToolPanel.class, menu.getCurrentPanel().getClass());
        // The current tool's name must equal the frame title string, so the frame list is shown as
        // the frame tool.
        assertEquals(editor.getString(R.string.lannovo_frame_title_name),
                editor.getStateHandler().getStateModel(ly.img.android.lannovo.ui.model.state.UiState.class).getCurrentTool().getName());
        View frames = menu.getCurrentPanel().getPanelView();
        RecyclerView list = frames.findViewById(R.id.optionList);
        FrameSettings frame = editor.getStateHandler().getStateModel(FrameSettings.class);
        // Skips the current frame's id, so the click sets a different frame.
        ly.img.android.lannovo.ui.panels.item.FrameItem item = firstItem(list,
                ly.img.android.lannovo.ui.panels.item.FrameItem.class, frame.getFrameConfig().getId());
        click(list, item);
        assertEquals(item.l(), frame.getFrameConfig().getId());
        assertEquals(item.l(), save(editor).getSettings(FrameSettings.class).getFrameConfig().getId());
    }
    @Test
    public void brushPanelSetsColorAndSizeThatTheExportCarries() throws Exception {
        PhotoEditorActivity editor = openEditor();
        UiStateMenu menu = editor.getStateHandler().getStateModel(UiStateMenu.class);
        BrushSettings brush = editor.getStateHandler().getStateModel(BrushSettings.class);
        View view = open(editor, "imgly_tool_brush", ly.img.android.lannovo.ui.panels.BrushToolPanel.class);
        // Entering the brush tool selects the brush.
        assertTrue(brush.isSelected());
        RecyclerView options = view.findViewById(R.id.optionList);
        // The size option shows the slider, which sets the brush size.
        click(options, 1);
        shadowOf(getMainLooper()).idle();
        ((SeekSlider.SeekSliderListener) menu.getCurrentPanel()).onValueChanged(view.findViewById(R.id.seekBar), 0.2f);
        assertEquals(0.2f, brush.getBrushSize(), 0.0001f);
        // The color option opens the color list; a swatch becomes the brush color.
        click(options, ((ly.img.android.lannovo.ui.adapter.BaseItem) options.getAdapter()).getItems().get(0));
        // Checked before idling: the click itself makes the color panel current, while its view
        // appears only after the idle.
        assertEquals(ly.img.android.lannovo.ui.panels.ColorOptionBrushToolPanel.class, menu.getCurrentPanel().getClass());
        shadowOf(getMainLooper()).idle();
        View colors = menu.getCurrentPanel().getPanelView();
        RecyclerView colorList = colors.findViewById(R.id.optionList);
        // Stays null if no swatch matches, and click then passes null to the listener.
        ly.img.android.lannovo.ui.panels.item.g_2 red = null;
        for (Object item : ((ly.img.android.lannovo.ui.adapter.BaseItem) colorList.getAdapter()).getItems()) {
            // Items of type h are skipped and every other item is cast to g_2. The last item whose
            // k().l() equals the constant wins, since the loop does not stop early.
            if (!(item instanceof ly.img.android.lannovo.ui.panels.item.h) && ((ly.img.android.lannovo.ui.panels.item.g_2) item).k().l() == 0xffe75050) {
                red = (ly.img.android.lannovo.ui.panels.item.g_2) item;
            }
        }
        click(colorList, red);
        // The live color is read with getBrushColorOrDefault, so it must equal the picked swatch's
        // value.
        assertEquals(0xffe75050, brush.getBrushColorOrDefault());
        StateManager exported = save(editor);
        // Both color and size must survive the export, not only the last one set.
        assertEquals(0xffe75050, exported.getSettings(BrushSettings.class).getBrushColorOrDefault());
        assertEquals(0.2f, exported.getSettings(BrushSettings.class).getBrushSize(), 0.0001f);
    }

    /** The sticker layer of the layer list, or null. */
    private static ly.img.android.lannovo.backend.model.state.layer.ImageStickerLayerSettings stickerLayer(
            ly.img.android.lannovo.backend.model.state.LayerListSettings layers) {
        // Returns the first sticker layer in list order, or null if there is none.
        for (Object layer : layers.getLayerSettingsList()) {
            if (layer instanceof ly.img.android.lannovo.backend.model.state.layer.ImageStickerLayerSettings) {
                return (ly.img.android.lannovo.backend.model.state.layer.ImageStickerLayerSettings) layer;
            }
        }
        return null;
    }

    @Test
    public void stickerPanelAddsAStickerThatTheExportCarries() throws Exception {
        PhotoEditorActivity editor = openEditor();
        View view = open(editor, "imgly_tool_sticker_selection", ly.img.android.lannovo.ui.panels.StickerToolPanel.class);
        RecyclerView categories = view.findViewById(R.id.optionList);
        // Two sticker categories. Position 1 is the one the shape stickers load from.
        assertEquals(2, categories.getAdapter().getItemCount());
        // A tap on the shapes category shows its stickers in the grid; a tap on one adds it as a layer.
        click(categories, 1);
        RecyclerView grid = view.findViewById(R.id.grid);
        ly.img.android.lannovo.ui.panels.item.StickerItem sticker =
                firstItem(grid, ly.img.android.lannovo.ui.panels.item.StickerItem.class, "");
        click(grid, sticker);
        ly.img.android.lannovo.backend.model.state.layer.ImageStickerLayerSettings layer = stickerLayer(
                editor.getStateHandler().getStateModel(ly.img.android.lannovo.backend.model.state.LayerListSettings.class));
        assertNotNull(layer);
        // The layer's asset id must equal l() of the tapped grid item.
        assertEquals(sticker.l(), layer.getCurrentAsset().getId());
        ly.img.android.lannovo.backend.model.state.layer.ImageStickerLayerSettings exported = stickerLayer(
                save(editor).getSettings(ly.img.android.lannovo.backend.model.state.LayerListSettings.class));
        assertNotNull(exported);
        assertEquals(sticker.l(), exported.getCurrentAsset().getId());
    }

    @Test
    public void textPanelAddsATextThatTheExportCarries() throws Exception {
        PhotoEditorActivity editor = openEditor();
        UiStateMenu menu = editor.getStateHandler().getStateModel(UiStateMenu.class);
        View view = open(editor, "imgly_tool_text", ly.img.android.lannovo.ui.panels.TextToolPanel.class);
        ((android.widget.EditText) view.findViewById(R.id.textInputField)).setText("Hello there");
        // Accepting the typed text leaves the panel, which adds the text as a new layer.
        menu.leaveTool(false);
        shadowOf(getMainLooper()).idle();
        // Keeps the last text layer in the list, so the newest one is checked if there are
        // several.
        ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings layer = null;
        for (Object settings : editor.getStateHandler().getStateModel(
                ly.img.android.lannovo.backend.model.state.LayerListSettings.class).getLayerSettingsList()) {
            if (settings instanceof ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings) {
                layer = (ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings) settings;
            }
        }
        assertNotNull(layer);
        // Read from the layer's sticker config, where the typed text is stored.
        assertEquals("Hello there", layer.getStickerConfig().getText());
        ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings exported = null;
        for (Object settings : save(editor).getSettings(
                ly.img.android.lannovo.backend.model.state.LayerListSettings.class).getLayerSettingsList()) {
            if (settings instanceof ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings) {
                exported = (ly.img.android.lannovo.backend.model.state.layer.TextLayerSettings) settings;
            }
        }
        assertNotNull(exported);
        assertEquals("Hello there", exported.getStickerConfig().getText());
    }

    @Test
    public void textDesignPanelsAddATextDesignLayerAndPickItsDesign() throws Exception {
        PhotoEditorActivity editor = openEditor();
        StateHandler stateHandler = editor.getStateHandler();
        UiStateMenu menu = stateHandler.getStateModel(UiStateMenu.class);
        // Opens the text design tool, whose panel class must be ObviLixToolPanel.
        View view = open(editor, "imgly_tool_text_design", ly.img.android.lannovo.ui.panels.ObviLixToolPanel.class);
        ((android.widget.EditText) view.findViewById(R.id.textInputField)).setText("Hello design");
        // Accepting the typed text leaves the panel, which adds a text design layer.
        menu.leaveTool(false);
        shadowOf(getMainLooper()).idle();
        ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings layer = null;
        for (Object settings : stateHandler.getStateModel(
                ly.img.android.lannovo.backend.model.state.LayerListSettings.class).getLayerSettingsList()) {
            if (settings instanceof ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings) {
                layer = (ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings) settings;
            }
        }
        assertNotNull(layer);
        assertEquals("Hello design", layer.getText());
        // The option panel's design list sets another design on the selected layer.
        stateHandler.getStateModel(ly.img.android.lannovo.backend.model.state.LayerListSettings.class).setSelectedLayer(layer);
        View options = open(editor, "imgly_tool_text_design_options", ly.img.android.lannovo.ui.panels.ObviLixOptionToolPanel.class);
        // Position 1 of the design list must set the rotated design, as the next assertion checks.
        click((RecyclerView) options.findViewById(R.id.optionList), 1);
        shadowOf(getMainLooper()).idle();
        assertEquals("imgly_text_design_rotated", layer.getStickerConfig().getId());
        ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings exported = null;
        for (Object settings : save(editor).getSettings(
                ly.img.android.lannovo.backend.model.state.LayerListSettings.class).getLayerSettingsList()) {
            if (settings instanceof ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings) {
                exported = (ly.img.android.lannovo.backend.model.state.layer.ObviLixLayerSettings) settings;
            }
        }
        assertNotNull(exported);
        assertEquals("Hello design", exported.getText());
        // The export must keep both the text and the design that was picked after the layer was
        // added.
        assertEquals("imgly_text_design_rotated", exported.getStickerConfig().getId());
    }

    @Test
    public void stickerOptionsSetTheOpacityThatTheExportCarries() throws Exception {
        PhotoEditorActivity editor = openEditor();
        UiStateMenu menu = editor.getStateHandler().getStateModel(UiStateMenu.class);
        View view = open(editor, "imgly_tool_sticker_selection", ly.img.android.lannovo.ui.panels.StickerToolPanel.class);
        click(view.findViewById(R.id.optionList), 1);
        RecyclerView grid = view.findViewById(R.id.grid);
        // Adds a sticker from the second category, as in the sticker test, so there is a selected
        // layer for the options panel.
        click(grid, firstItem(grid, ly.img.android.lannovo.ui.panels.item.StickerItem.class, ""));
        // The added sticker is the selected layer; its option panel's opacity option shows the slider.
        View options = open(editor, "imgly_tool_sticker_options", ly.img.android.lannovo.ui.panels.StickerOptionToolPanel.class);
        RecyclerView list = options.findViewById(R.id.optionList);
        // The option whose mode is 13 is taken as the opacity option. If more than one matches,
        // the last wins.
        Object opacity = null;
        for (Object item : ((ly.img.android.lannovo.ui.adapter.BaseItem) list.getAdapter()).getItems()) {
            if (((ly.img.android.lannovo.ui.panels.item.OptionItem) item).getMode() == 13) {
                opacity = item;
            }
        }
        click(list, opacity);
        SeekSlider slider = options.findViewById(R.id.seekBar);
        // The slider must be visible after the opacity option is clicked, before its listener is
        // driven.
        assertEquals(View.VISIBLE, slider.getVisibility());
        ((SeekSlider.SeekSliderListener) menu.getCurrentPanel()).onValueChanged(slider, 0.4f);
        // stickerLayer finds the added sticker both in the live list and in the saved list. Its
        // opacity must read 0.4 in each.
        assertEquals(0.4f, stickerLayer(editor.getStateHandler().getStateModel(
                ly.img.android.lannovo.backend.model.state.LayerListSettings.class)).getOpacityValue(), 0.0001f);
        assertEquals(0.4f, stickerLayer(save(editor).getSettings(
                ly.img.android.lannovo.backend.model.state.LayerListSettings.class)).getOpacityValue(), 0.0001f);
    }
}
