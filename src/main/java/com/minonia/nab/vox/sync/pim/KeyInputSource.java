/*
 * Declares a single accessor that returns a c_2 key input handler.
 */
package com.minonia.nab.vox.sync.pim;

import androidx.compose.ui.input.key.c_2;

public interface KeyInputSource{

    c_2 getKeyInputHandler();

}
