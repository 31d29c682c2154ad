/*
 * Interface through which callers get the StateHandler, the AssetConfig, a LayoutInflater (one
 * variant takes a resource int) and a d_2.c_2 value.
 */
package ly.img.android.lannovo.ui.activity;

import android.view.LayoutInflater;

import ly.img.android.lannovo.backend.model.state.AssetConfig;
import ly.img.android.lannovo.backend.model.state.manager.StateHandler;

public interface e_2 {
    StateHandler getStateHandler();

    AssetConfig a();

    LayoutInflater b();

    LayoutInflater d(int resource);

    d_2.c_2 c();
}
