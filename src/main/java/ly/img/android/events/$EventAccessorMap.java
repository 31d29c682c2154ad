package ly.img.android.events;

import java.util.HashMap;

import eventaccessor.TextureViewEventHandler;
import ly.img.android.opengl.egl.GLSurfaceView;
import ly.img.android.opengl.egl.GlSurfaceViewEventHandler;
import ly.img.android.lannovo.backend.layer.TransformUILayer;
import ly.img.android.lannovo.backend.layer.base.GlLayerBase;
import ly.img.android.lannovo.backend.layer.base.GlLayerStateManager;
import ly.img.android.lannovo.backend.layer.base.SynchronyLayerStateManager;
import ly.img.android.lannovo.backend.layer.base.TransformLayer;
import ly.img.android.lannovo.backend.layer.TransformLayerManager;
import ly.img.android.lannovo.backend.model.state.EditorShowState;
import ly.img.android.lannovo.backend.model.state.a_2;
import ly.img.android.lannovo.backend.model.state.LayerListSettings;
import ly.img.android.lannovo.backend.model.state.c_2;
import ly.img.android.lannovo.backend.model.state.LoadState;
import ly.img.android.lannovo.backend.model.state.TransformSettings;
import ly.img.android.lannovo.backend.model.state.VideoState;
import ly.img.android.lannovo.backend.model.state.f_2;
import ly.img.android.lannovo.backend.model.state.d_2;
import ly.img.android.lannovo.backend.model.state.e_2;
import ly.img.android.lannovo.backend.operator.rox.RoxCropMaskOperation;
import ly.img.android.lannovo.backend.operator.rox.RoxLayerCombineOperation;
import ly.img.android.lannovo.backend.operator.rox.RoxLayerCombineOperationManager;
import ly.img.android.lannovo.backend.operator.rox.RoxLoadOperation;
import ly.img.android.lannovo.backend.operator.rox.RoxScreenOperation;
import ly.img.android.lannovo.backend.operator.rox.RoxScreenOperationManager;
import ly.img.android.lannovo.backend.operator.rox.RoxCropMaskOperationManager;
import ly.img.android.lannovo.backend.operator.rox.RoxLoadOperationManager;
import ly.img.android.lannovo.backend.views.GlGround;
import ly.img.android.lannovo.backend.views.GroundEventDispatcher;
import ly.img.android.lannovo.backend.views.abstracts.ImgLyUITextureView;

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

	static {
		// Keys match by exact Class, so a direct get for a subclass of a listed type finds no
		// entry. Every key here is distinct, so the order of these puts does not matter.
		accessorMap.put(GlLayerBase.class, GlLayerStateManager.class);
		accessorMap.put(TransformUILayer.class, TransformLayerManager.class);
		accessorMap.put(TransformSettings.class, e_2.class);
		accessorMap.put(GlGround.class, GroundEventDispatcher.class);
		accessorMap.put(TransformLayer.class, SynchronyLayerStateManager.class);
		accessorMap.put(VideoState.class, f_2.class);
		accessorMap.put(GLSurfaceView.class, GlSurfaceViewEventHandler.class);
		accessorMap.put(ImgLyUITextureView.class, TextureViewEventHandler.class);
		accessorMap.put(RoxCropMaskOperation.class, RoxCropMaskOperationManager.class);
		accessorMap.put(RoxLoadOperation.class, RoxLoadOperationManager.class);
		accessorMap.put(EditorShowState.class, a_2.class);
		accessorMap.put(RoxLayerCombineOperation.class, RoxLayerCombineOperationManager.class);
		accessorMap.put(LayerListSettings.class, c_2.class);
		accessorMap.put(RoxScreenOperation.class, RoxScreenOperationManager.class);
		accessorMap.put(LoadState.class, d_2.class);
	}
}
