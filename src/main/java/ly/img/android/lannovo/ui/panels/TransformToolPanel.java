/*
 * Panel that edits TransformSettings. A slider sets the orientation offset, two buttons rotate and
 * flip horizontally, and a horizontal list built from UiConfigAspect's items sets the crop aspect
 * or resets. TransformSettings is made visible in onAttached and hidden in onBeforeDetach. While
 * the image is flipped horizontally, the slider value and the stored offset have opposite signs; h
 * converts slider to settings, and updateSlider converts settings to slider. selectCurrentOption
 * matches the list selection to the current aspect and scrolls to it.
 */
package ly.img.android.lannovo.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import com.minonia.pcloud.android.syncdrive.R;

import app.asset.Asset;
import app.asset.CropAspectAsset;
import ly.img.android.lannovo.backend.decoder.ImageSource;
import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiConfigAspect;
import ly.img.android.lannovo.ui.adapter.AdapterItem;
import ly.img.android.lannovo.ui.adapter.BaseItem;
import ly.img.android.lannovo.ui.panels.item.KeyedListItem;
import ly.img.android.lannovo.ui.panels.item.ToggleAspectItem;
import ly.img.android.lannovo.ui.widgets.AdjustSlider;
import ly.img.android.lannovo.ui.widgets.HorizontalListView;
import ly.img.android.lannovo.ui.widgets.ImageSourceView;
import ly.img.android.lannovo.utils.m_2;

/**
 * Implementation for the transform panel
 */
public class TransformToolPanel extends AbstractToolPanel implements BaseItem.OnItemClickListener, View.OnClickListener, AdjustSlider.a_2 {

    private AssetConfig assetConfig;
    private UiConfigAspect aspectConfig;
    private AdjustSlider adjustSlider;
    private HorizontalListView optionList;
    private BaseItem optionAdapter;
    private ImageSourceView rotateButton;
    private ImageSourceView flipButton;
    private TransformSettings transformSettings;

    @Keep
    public TransformToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        assetConfig = stateHandler.b(AssetConfig.class);
        aspectConfig = stateHandler.b(UiConfigAspect.class);
        transformSettings = stateHandler.b(TransformSettings.class);
    }

    @Override
    protected final Class<? extends Settings>[] getHistorySettings() {
        // Only TransformSettings is listed in this panel's history settings.
        return new Class[]{
                TransformSettings.class
        };
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.imgly_panel_tool_transform;
    }

    /**
     * Nothing to release here; onBeforeDetach hides the transform settings.
     */
    @Override
    protected final void onDetached() {

    }

    @Override
    protected final Animator createExitAnimator(View view) {
        // Exit: fades the view out and slides it down by its height over 300 ms; the show animator
        // does the reverse.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 1, 0),
                ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight())
        );
        m_2 listener = new m_2(view);
        set.addListener(listener);
        set.setDuration(300);
        return set;
    }

    @Override
    protected final Animator createShowAnimator(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1),
                ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0)
        );
        m_2 listener = new m_2(view);
        set.addListener(listener);
        set.setDuration(300);
        return set;
    }

    protected final void selectCurrentOption() {
        Asset aspect = transformSettings.getAspectOrDefault();
        // Finds the list item whose id equals the current aspect's versioned id.
        Object item = aspectConfig.J().findById(aspect.getVersionedId());
        if (item instanceof ToggleAspectItem) {
            ((ToggleAspectItem) item).refresh(aspect.getVersionedId());
            optionAdapter.updateItem((AdapterItem) item);
        }
        optionAdapter.setSelection((AdapterItem) item);
        // Keeps two items before the selection in view. Example: selection index 5 scrolls to 3;
        // index 1, or −1 when the selection is not in the list, scrolls to 0.
        optionList.scrollToPosition(Math.max(optionAdapter.getItems().indexOf(optionAdapter.getSelection()) - 2, 0));
    }

    @Override
    protected final void onAttached(Context context, View panelView) {
        super.onAttached(context, panelView);
        transformSettings.setVisible(true);
        adjustSlider = panelView.findViewById(R.id.slider);
        optionList = panelView.findViewById(R.id.optionList);
        flipButton = panelView.findViewById(R.id.buttonHorizontalFlip);
        rotateButton = panelView.findViewById(R.id.buttonRotateCCW);
        // Each button is optional in the layout and is set up only if found.
        if (flipButton != null) {
            flipButton.i(ImageSource.create(R.drawable.imgly_icon_horizontal_flip_transform));
            flipButton.setOnClickListener(this);
        }
        if (rotateButton != null) {
            rotateButton.i(ImageSource.create(R.drawable.imgly_icon_rotate));
            rotateButton.setOnClickListener(this);
        }
        if (adjustSlider != null) {
            adjustSlider.c();
            adjustSlider.b();
            updateSlider();
            adjustSlider.a(this);
        }
        // The adapter gets UiConfigAspect's items through a raw List cast. Its first selection
        // uses the same id lookup as selectCurrentOption, without the refresh or the scroll.
        if (optionList != null) {
            optionAdapter = new BaseItem();
            optionAdapter.setItems((java.util.List) aspectConfig.J());
            Asset activeAspect = transformSettings.getAspectOrDefault();
            optionAdapter.setSelection((AdapterItem) (Object) aspectConfig.J().findById(activeAspect.getVersionedId()));
            optionAdapter.setItemClickListener(this);
            optionList.setAdapter(optionAdapter);
        }

        if (adjustSlider != null) {
            int[] location = new int[2];
            adjustSlider.getLocationOnScreen(location);
            // The slider's vertical screen position is passed to updateStageOverlapping.
            updateStageOverlapping(location[1]);
        }
    }

    @Override
    protected final int onBeforeDetach(View view, boolean state) {
        // Hidden before the superclass runs; the superclass result is returned unchanged.
        transformSettings.setVisible(false);
        return super.onBeforeDetach(view, state);
    }

    @Override
    public final void h(float offset) {
        // Example: while flipped, a slider value of 10 is stored as −10, and updateSlider turns
        // the stored −10 back into 10.
        if (transformSettings.isHorizontalFlipped()) {
            transformSettings.setOrientationOffsetValue(-offset);
        } else {
            transformSettings.setOrientationOffsetValue(offset);
        }
    }

    protected final void updateSlider() {
        if (transformSettings.isHorizontalFlipped()) {
            adjustSlider.d(-transformSettings.getOrientationOffsetValue());
        } else {
            adjustSlider.d(transformSettings.getOrientationOffsetValue());
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.buttonRotateCCW) {
            transformSettings.rotateOrientation();
        } else if (view.getId() == R.id.buttonHorizontalFlip) {
            // Toggles the flip: reads the current value, then stores its opposite.
            final TransformSettings settings = transformSettings;
            final boolean oldState = settings.isHorizontalFlipped();
            settings.setHorizontalFlip(!oldState);
        }
    }


    @Override
    public final void onItemClick(AdapterItem item) {
        KeyedListItem keyedItem = (KeyedListItem) item;
        // convert is given every CropAspectAsset. A match sets the crop aspect. If there is no
        // match, only the key imgly_crop_reset resets the settings; any other item does nothing.
        CropAspectAsset cropAspect = keyedItem.convert(assetConfig.getAssetList(CropAspectAsset.class));
        if (cropAspect != null) {
            transformSettings.setCropAspect(cropAspect);
        } else if ("imgly_crop_reset".equals(keyedItem.getKey())) {
            transformSettings.reset();
        }
    }

}
