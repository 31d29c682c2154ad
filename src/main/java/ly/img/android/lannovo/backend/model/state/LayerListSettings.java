/*
 * Keeps the ordered list of layer settings for an editing session, together with a selected layer
 * (H), an active UI layer state (I) and a background color (J). A read/write lock guards the list.
 * X, Y, h0 and u() take the write lock around each list change, and equals and f0 take the read
 * lock. W and g0 let a caller hold the read lock while walking d0(). Both attach paths run u(),
 * which builds the list around fixed layers when a state handler is present and otherwise only
 * resolves and starts the entries. writeToParcel and the Parcel constructor carry the non-UI
 * layers and the color across a parcel.
 */
package ly.img.android.lannovo.backend.model.state;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.minonia.pcloud.android.syncdrive.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ly.img.android.lannovo.backend.layer.base.LayerActions;
import ly.img.android.lannovo.backend.model.constant.RevertStrategy;
import ly.img.android.lannovo.backend.model.state.manager.ImglySettings;
import ly.img.android.lannovo.backend.model.state.manager.LayerList;
import ly.img.android.lannovo.backend.model.state.manager.Settings;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;
import ly.img.android.lannovo.ui.model.state.UiConfigTheme;

public class LayerListSettings
  extends ImglySettings
{
  /**
   * Active UI layer state; while it is set, b0 returns it instead of H. i0 sets it and a0 clears
   * it.
   */
  private AbsUILayerState I;
  /**
   * Background color as red, green, blue and alpha, each divided by 255 into 0..1. It stays null
   * until u() reads it from the theme or the Parcel constructor reads it.
   */
  private float[] J = null;
  /**
   * Layers in stacking order: Y brings a layer to front by moving it to the end. It stays null
   * until u() or the Parcel constructor creates it, which is why D() checks for null.
   */
  @Settings.RevertibleField(strategy=RevertStrategy.SETTINGS_LIST_REVERT)
  private LayerList G = null;
  /**
   * L and M are taken from this lock in their initializers. That only works because it is declared
   * above both, since field initializers run top to bottom.
   */
  private ReentrantReadWriteLock K = new ReentrantReadWriteLock();
  private ReentrantReadWriteLock.ReadLock L = this.K.readLock();
  /**
   * Selected layer, assigned only inside k0; a0 and h0 clear it through k0 when they drop that
   * layer.
   */
  private AbsLayerSettings H;
  private ReentrantReadWriteLock.WriteLock M = this.K.writeLock();
  
  public LayerListSettings() {}
  
  /**
   * The layer list has changes when one of its layers has.
   */
  @Override
  public final boolean hasChanges()
  {
    return D();
  }

  @Override
  public final boolean D()
  {
    // Returns true at the first layer with changes. An empty or not yet built list gives false.
    if (this.G == null) {
      return false;
    }
    Iterator<AbsLayerSettings> iterator = this.G.iterator();
    while (iterator.hasNext()) {
      if (iterator.next().hasChanges()) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Appends the layer at the end of G, in front of all others, and hands it owner() while the
   * write lock is held; startLayer runs only after the lock is released. u() uses this to add
   * trailing layers that are missing.
   */
  public final LayerListSettings X(AbsLayerSettings layer)
  {
    this.M.lock();
    this.G.add(layer);
    layer.Y(owner());
    this.M.unlock();
    layer.startLayer();
    b("LayerListSettings.ADD_LAYER");
    b("LayerListSettings.LAYER_LIST");
    return this;
  }
  
  /**
   * BRING_TO_FRONT goes to b in every case, and LAYER_LIST only when the order changed.
   */
  public final LayerListSettings Y(AbsLayerSettings layer)
  {
    b("LayerListSettings.BRING_TO_FRONT");
    this.M.lock();
    // When the indexes differ, remove drops the first occurrence and add appends it, so A in [A,
    // B, C] ends as [B, C, A].
    if (this.G.lastIndexOf(layer) != this.G.topLayerIndex())
    {
      this.G.remove(layer);
      this.G.add(layer);
      this.M.unlock();
      b("LayerListSettings.LAYER_LIST");
    }
    else
    {
      this.M.unlock();
    }
    return this;
  }
  
  public final boolean a0(AbsLayerSettings layer)
  {
    if (this.I == layer)
    {
      this.I = null;
      b("LayerListSettings.ACTIVE_LAYER");
      k0(this.H);
      return true;
    }
    if (this.H == layer)
    {
      k0(null);
      b("LayerListSettings.SELECTED_LAYER");
      return true;
    }
    return false;
  }
  
  @Override
  public final boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    // Equal only for the same runtime class, with equal base settings and equal layer lists; the
    // lists are compared under this object's read lock.
    if ((o != null) && (getClass() == o.getClass()))
    {
      if (!super.equals(o)) {
        return false;
      }
      LayerListSettings other = (LayerListSettings)o;
      try
      {
        this.L.lock();
        return this.G.equals(other.G);
      }
      finally
      {
        this.L.unlock();
      }
    }
    return false;
  }
  
  /**
   * True only when the layer is the very instance at topLayerIndex; a negative index gives false.
   */
  public final Boolean f0(AbsLayerSettings layer)
  {
    boolean isTop = false;
    this.L.lock();
    try
    {
      int topIndex = this.G.topLayerIndex();
      if (topIndex >= 0)
      {
        AbsLayerSettings topLayer = this.G.get(topIndex);
        if (topLayer == layer) {
          isTop = true;
        }
      }
      return Boolean.valueOf(isTop);
    }
    finally
    {
      this.L.unlock();
    }
  }
  
  /**
   * The selection is cleared through k0(null) before removal, so the layer is hidden and the
   * canvas mode is set to 15 while it is still in the list. stopLayer runs after the write lock is
   * released.
   */
  public final LayerListSettings h0(AbsLayerSettings layer)
  {
    b("LayerListSettings.REMOVE_LAYER");
    if (this.H == layer) {
      k0(null);
    }
    this.M.lock();
    this.G.remove(layer);
    this.M.unlock();
    layer.stopLayer();
    b("LayerListSettings.LAYER_LIST");
    return this;
  }
  
  /**
   * Passing the current state again changes nothing. Otherwise the old state is hidden first, then
   * the new one is shown, or the canvas mode is set to 15 when the new one is null.
   */
  public final LayerListSettings i0(AbsUILayerState state)
  {
    if (this.I != state)
    {
      if (this.I != null) {
        this.I.applyVisibility(false, false);
      }
      this.I = state;
      if (this.I != null) {
        this.I.applyVisibility(true, false);
      } else {
        k(EditorShowState.class).setCanvasMode(15);
      }
      b("LayerListSettings.ACTIVE_LAYER");
    }
    return this;
  }
  
  /**
   * Gives every layer's renderer the canvas size as its view size and the image rect as its rect.
   * c_2 calls this on the main thread for EditorShowState.IMAGE_RECT.
   */
  final void j0(EditorShowState state)
  {
    Rect rect = state.getImageRect();
    for (AbsLayerSettings layer : this.G)
    {
      Rect sizeRect = state.getCanvasRect();
      LayerActions renderLayer = layer.getLayer();
      renderLayer.setViewSize(sizeRect.width(), sizeRect.height());
      renderLayer.setRect(rect);
    }
  }
  
  /**
   * Three cases. A different layer swaps the selection: the old one is hidden and the new one
   * shown, or the canvas mode is set to 15 for null, and b gets SELECTED_LAYER. The same non-null
   * layer applies its editor show mode as the canvas mode again, with 15 when that mode is null,
   * and b gets RESELECTED_LAYER. Null when nothing is selected changes nothing.
   */
  public final LayerListSettings k0(AbsLayerSettings layer)
  {
    int i = 15;
    if (this.H != layer)
    {
      if (this.H != null) {
        this.H.applyVisibility(false, false);
      }
      this.H = layer;
      if (this.H != null) {
        this.H.applyVisibility(true, false);
      } else {
        k(EditorShowState.class).setCanvasMode(15);
      }
      b("LayerListSettings.SELECTED_LAYER");
    }
    else if (this.H != null)
    {
      Integer mode = this.H.getEditorShowMode();
      EditorShowState showState = k(EditorShowState.class);
      int canvasMode;
      if (mode == null) {
        canvasMode = i;
      } else {
        canvasMode = mode.intValue();
      }
      showState.setCanvasMode(canvasMode);
      b("LayerListSettings.RESELECTED_LAYER");
    }
    return this;
  }
  
  /**
   * Builds the list once the settings are attached to their settings list.
   */
  @Override
  public final void onAttached()
  {
    super.onAttached();
    u();
  }

  /**
   * Builds the list again with the layers of the session once attached to a state handler.
   */
  @Override
  protected final void attachTo(StateHandler handler)
  {
    super.attachTo(handler);
    u();
  }

  /**
   * Both attach paths call this, so it may find a list from an earlier call or from a parcel; G is
   * created only when it is still null.
   */
  private void u()
  {
    ly.img.android.lannovo.backend.model.state.manager.SettingsList settingsList = owner();
    int index = 0;
    if (this.G == null) {
      this.G = new LayerList(this);
    }
    StateHandler stateHandler = currentHandler();
    if (stateHandler != null)
    {
      // Layers that always sit at the bottom of the list, in this order
      AbsLayerSettings[] leadingLayers = new AbsLayerSettings[4];
      leadingLayers[0] = stateHandler.m("ly.img.android.lannovo.backend.model.state.ColorPipetteState", AbsLayerSettings.class);
      leadingLayers[1] = stateHandler.m("ly.img.android.lannovo.backend.model.state.FocusSettings", AbsLayerSettings.class);
      leadingLayers[2] = stateHandler.m("ly.img.android.lannovo.backend.model.state.OverlaySettings", AbsLayerSettings.class);
      leadingLayers[3] = stateHandler.m("ly.img.android.lannovo.backend.model.state.TransformSettings", AbsLayerSettings.class);
      // Layers that are appended at the end when not yet in the list
      AbsLayerSettings[] trailingLayers = new AbsLayerSettings[2];
      trailingLayers[0] = stateHandler.m("ly.img.android.lannovo.backend.model.state.FrameSettings", AbsLayerSettings.class);
      trailingLayers[1] = stateHandler.m("ly.img.android.lannovo.backend.model.state.BrushSettings", AbsLayerSettings.class);
      boolean[] addedLayers = new boolean[2];
      // Next bottom slot. Non-null leading layers take indexes 0 to 3 in array order, so with
      // FocusSettings missing the other three take 0, 1 and 2.
      int insertIndex = 0;
      for (int n = 0; n < 4; n++)
      {
        AbsLayerSettings layer = leadingLayers[n];
        if (layer != null)
        {
          this.M.lock();
          this.G.add(insertIndex, layer);
          layer.Y(owner());
          this.M.unlock();
          layer.startLayer();
          b("LayerListSettings.ADD_LAYER");
          b("LayerListSettings.LAYER_LIST");
          insertIndex++;
        }
      }
      LayerList layerList = this.G;
      // Walks only the entries after the inserted ones. A reference is replaced by the layer it
      // finds in the state handler, and each entry gets the settings list. Trailing layers already
      // present are marked, so they are not appended again.
      for (int n = insertIndex; n < layerList.size(); n++)
      {
        AbsLayerSettings layer = layerList.get(n);
        if ((layer instanceof AbsStaticLayerReferance))
        {
          layer = ((AbsStaticLayerReferance)layer).findLayer(stateHandler);
          this.M.lock();
          layerList.set(n, layer);
          this.M.unlock();
        }
        layer.Y(settingsList);
        for (int slot = 0; slot < 2; slot++) {
          if (trailingLayers[slot] == layer)
          {
            addedLayers[slot] = true;
            break;
          }
        }
        // Drop duplicates of the leading layers that were just inserted
        for (int slot = 0; slot < 4; slot++) {
          if (leadingLayers[slot] == layer)
          {
            this.M.lock();
            layerList.remove(n);
            this.M.unlock();
            // Steps back so the entry that shifted into the freed slot is also checked; the loop
            // bound reads size() again on each pass.
            n--;
            break;
          }
        }
      }
      // Trailing layers that were not found are appended through X after all other entries,
      // FrameSettings before BrushSettings.
      for (int n = 0; n < 2; n++) {
        if (!addedLayers[n])
        {
          AbsLayerSettings layer = trailingLayers[n];
          if (layer != null) {
            X(layer);
          }
        }
      }
      // The color is read only once, so one already set by a parcel or by an earlier call is kept.
      if (this.J == null)
      {
        int themeId = getSettings(UiConfigTheme.class).W();
        TypedArray attributes = ly.img.android.c_2.b().obtainStyledAttributes(themeId, new int[] { R.attr.imgly_background_color });
        // Uses the theme's imgly_background_color attribute and falls back to the color resource
        // of the same name when the theme does not set it.
        int color = attributes.getColor(0, ly.img.android.a_2.b().getColor(R.color.imgly_background_color));
        attributes.recycle();
        this.J = new float[4];
        // Each channel from 0 to 255 is scaled to 0..1; for example, a channel of 51 becomes 0.2.
        this.J[0] = (Color.red(color) / 255.0F);
        this.J[1] = (Color.green(color) / 255.0F);
        this.J[2] = (Color.blue(color) / 255.0F);
        this.J[3] = (Color.alpha(color) / 255.0F);
        b("LayerListSettings.BACKGROUND_COLOR");
      }
      saveToHistory();
    }
    else
    {
      // With no state handler, each entry is resolved against the owner settings list, given that
      // list and started; no fixed layers are added and no color is read. The write lock is
      // released before startLayer.
      for (; index < this.G.size(); index++)
      {
        this.M.lock();
        AbsLayerSettings layer;
        try
        {
          ly.img.android.lannovo.backend.model.state.manager.SettingsList currentSettingsList = owner();
          layer = this.G.get(index);
          if ((layer instanceof AbsStaticLayerReferance))
          {
            layer = ((AbsStaticLayerReferance)layer).findLayer(currentSettingsList);
            this.G.set(index, layer);
          }
          layer.Y(currentSettingsList);
        }
        finally
        {
          this.M.unlock();
        }
        layer.startLayer();
      }
    }
  }
  
  @Override
  public final int describeContents()
  {
    return 0;
  }
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    super.writeToParcel(parcel, flags);
    // UI layers are not written. Layers that are settings of the session itself are written as
    // AbsStaticLayerReferance, which u() resolves back into layers.
    ArrayList list = new ArrayList(this.G.size());
    for (int n = 0; n < this.G.size(); n++)
    {
      AbsLayerSettings layer = this.G.get(n);
      if (!layer.isUILayer()) {
        if (hasSettings(layer.getClass())) {
          list.add(new AbsStaticLayerReferance(layer));
        } else {
          list.add(layer);
        }
      }
    }
    // The list is written before the color, and the Parcel constructor reads them in that order. A
    // null color is written as a null array and read back as null.
    parcel.writeList(list);
    parcel.writeFloatArray(this.J);
  }
  
  public static final Parcelable.Creator<LayerListSettings> CREATOR = new Parcelable.Creator()
  {
    @Override
    public final LayerListSettings createFromParcel(Parcel parcel)
    {
      return new LayerListSettings(parcel);
    }
    
    @Override
    public final LayerListSettings[] newArray(int size)
    {
      return new LayerListSettings[size];
    }
  };
  
  /**
   * Entries may still be AbsStaticLayerReferance objects here; u() replaces them with real layers
   * once the settings are attached.
   */
  protected LayerListSettings(Parcel parcel)
  {
    super(parcel);
    this.G = new LayerList(this);
    parcel.readList(this.G, AbsLayerSettings.class.getClassLoader());
    this.J = parcel.createFloatArray();
  }
  
  /**
   * Holds the read lock until g0 is called on the same thread. While it is held, X, Y, h0 and u()
   * on that thread would block, because a holder of the read lock cannot take the write lock.
   */
  public final void W()
  {
    this.L.lock();
  }
  
  public final void Z()
  {
    b("LayerListSettings.PREVIEW_DIRTY");
  }
  
  @Override
  public final int hashCode()
  {
    return super.hashCode() * 31 + this.G.hashCode();
  }
  
  public final AbsLayerSettings b0()
  {
    if (this.I == null) {
      return this.H;
    }
    return this.I;
  }
  
  public final float[] c0()
  {
    return this.J;
  }
  
  /**
   * Returns G itself, not a copy, so callers see later changes; wrap reads in W and g0 to keep
   * writers out meanwhile.
   */
  public final List<AbsLayerSettings> d0()
  {
    return this.G;
  }
  
  public final AbsLayerSettings e0()
  {
    return this.H;
  }
  
  public final void g0()
  {
    this.L.unlock();
  }

  /** The same as {@link #W()}. */
  public final void beginRead() { W(); }

  /** The same as {@link #g0()}. */
  public final void endRead() { g0(); }

  /** The same as {@link #d0()}. */
  public final List<AbsLayerSettings> getLayerSettingsList() { return d0(); }

  /** The same as {@link #c0()}. */
  public final float[] getBackgroundColor() { return c0(); }

  /** The same as {@link #k0(AbsLayerSettings)}. */
  public final LayerListSettings setSelectedLayer(AbsLayerSettings layer) { return k0(layer); }

  /** The same as {@link #b0()}: the active UI layer, else the selected layer. */
  public final AbsLayerSettings getCurrentLayer() { return b0(); }

  /**
   * The product the layer list belongs to, with its features; it is resolved from the settings
   * list once attached.
   */
  public final ly.img.android.IMGLYProduct getProductConfig() { return resolveProduct(); }
}
