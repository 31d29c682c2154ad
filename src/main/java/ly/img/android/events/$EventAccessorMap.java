package ly.img.android.events;

import java.util.HashMap;

import ly.img.android.opengl.egl.GLSurfaceView;
import ly.img.android.opengl.egl.GlSurfaceViewEventHandler;
import ly.img.android.lannovo.backend.layer.base.GlLayerBase;
import ly.img.android.lannovo.backend.layer.base.GlLayerStateManager;
import ly.img.android.lannovo.backend.layer.base.SynchronyLayerStateManager;
import ly.img.android.lannovo.backend.layer.base.TransformLayer;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.a_2;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.c_2;
import ly.img.android.lannovo.backend.model.state.LoadState;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.backend.model.state.d_2;
import ly.img.android.lannovo.backend.model.state.e_2;
import ly.img.android.lannovo.backend.operator.rox.RoxLoadOperation;
import ly.img.android.lannovo.backend.operator.rox.RoxLoadOperationManager;
import ly.img.android.lannovo.backend.views.GlGround;
import ly.img.android.lannovo.backend.views.GroundEventDispatcher;

/**
 * Static lookup from a type to its companion accessor class, filled once when this class is
 * initialized.
 */
public final class $EventAccessorMap {
	/**
	 * Final fixes only the reference. The map itself stays mutable and HashMap is unsynchronized,
	 * so any write after class initialization needs outside locking.
	 */
	public static final HashMap<Class<?>, Class<?>> accessorMap = new HashMap<Class<?>, Class<?>>();

	/**
	 * The same map under the short name that the other accessor tables add their entries to.
	 */
	public static final HashMap<Class<?>, Class<?>> a = accessorMap;

	/**
	 * The classes whose static initializers add entries to {@link #a}: the table that touches all
	 * of them, the tracker's table, and each table on its own, as a build may hold only some.
	 */
	private static final String[] ACCESSOR_TABLES = {
			"app.events3.EventAccessorRegistry",
			"mm.EventAccessorRegistry",
			"app.lannovo.panels.PanelBrireDex",
			"networkevents.NetworkBrireDex",
			"tornefen.PanelAccessorRegistry",
			"customtabs.ToolBrireDex",
			"panelevents.PanelBrireDex",
			"modelevents.ModelBrireDex",
			"panelstate.PanelStateAccessors",
			"assetevents.AssetBrireDex",
			"panels.PanelRegistry",
			"ui.registry.AccessorMapRegistry",
			"accessors.EventAccessorRegistry",
			"layerevents.LayerEventMap",
			"app.editor.events.FrameBrireDex",
			"app.editor.ui.EditorBrireDex",
			"settingsevents.SettingsBrireDex",
			"app.events4.EventAccessorRegistry",
			"filterevents.FilterBrireDex",
			"app.ui.events.ToolPanelRegistry",
			"app.lannovo.events.BackendBrireDex",
			"boxevents.BoxBrireDex",
			"configevents.ConfigBrireDex",
			"app.layers.registry.LayerClassRegistry"
	};

	static {
		// Keys match by exact Class, so a direct get for a subclass of a listed type finds no
		// entry. Every key here is distinct, so the order of these puts does not matter.
		accessorMap.put(GlLayerBase.class, GlLayerStateManager.class);
		putByName("ly.img.android.lannovo.backend.layer.TransformUILayer", "ly.img.android.lannovo.backend.layer.TransformLayerManager");
		accessorMap.put(TransformSettings.class, e_2.class);
		accessorMap.put(GlGround.class, GroundEventDispatcher.class);
		accessorMap.put(TransformLayer.class, SynchronyLayerStateManager.class);
		putByName("ly.img.android.lannovo.backend.model.state.VideoState", "ly.img.android.lannovo.backend.model.state.f_2");
		accessorMap.put(GLSurfaceView.class, GlSurfaceViewEventHandler.class);
		putByName("ly.img.android.lannovo.backend.views.abstracts.ImgLyUITextureView", "eventaccessor.TextureViewEventHandler");
		putByName("ly.img.android.lannovo.backend.operator.rox.RoxCropMaskOperation", "ly.img.android.lannovo.backend.operator.rox.RoxCropMaskOperationManager");
		accessorMap.put(RoxLoadOperation.class, RoxLoadOperationManager.class);
		accessorMap.put(EditorShowState.class, a_2.class);
		putByName("ly.img.android.lannovo.backend.operator.rox.RoxLayerCombineOperation", "ly.img.android.lannovo.backend.operator.rox.RoxLayerCombineOperationManager");
		accessorMap.put(LayerListSettings.class, c_2.class);
		putByName("ly.img.android.lannovo.backend.operator.rox.RoxScreenOperation", "ly.img.android.lannovo.backend.operator.rox.RoxScreenOperationManager");
		putByName("ly.img.android.lannovo.backend.layer.FocusUILayer", "ly.img.android.lannovo.backend.layer.FocusLayerManager");
		accessorMap.put(LoadState.class, d_2.class);

		// The accessor tables of the other packages put their entries into this map when they are
		// initialized, so they are loaded here, before the first lookup.
		for (String table : ACCESSOR_TABLES) {
			loadTable(table);
		}
	}

	private static void loadTable(String className) {
		try {
			Class.forName(className, true, $EventAccessorMap.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			// Not part of this build.
		}
	}

	/**
	 * Adds an entry whose classes are looked up by name, for listener types that are not part of
	 * every build (video, texture view and the operations of the full render chain). An entry of
	 * a class that is not in this build is left out: no listener of it can exist.
	 */
	private static void putByName(String listenerClassName, String accessorClassName) {
		ClassLoader loader = $EventAccessorMap.class.getClassLoader();
		try {
			accessorMap.put(Class.forName(listenerClassName, false, loader), Class.forName(accessorClassName, false, loader));
		} catch (ClassNotFoundException e) {
			// Not part of this build.
		}
	}
}
