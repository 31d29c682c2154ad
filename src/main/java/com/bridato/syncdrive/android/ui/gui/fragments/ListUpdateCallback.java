/*
 * Action callback that, when fired, passes a list captured at construction to a
 * FlashbacksFragment's ensureSelectionValid.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.ui.util.ActionCallback;
import java.util.List;

public final class ListUpdateCallback implements ActionCallback
{  
    public final FlashbacksFragment fragment;
    public final List items;
    
    public ListUpdateCallback(FlashbacksFragment fraginput, List allitems) 
    {  
        fragment = fraginput;
        items = allitems;
    }
    
    /**
     * The field is a raw List, hence the unchecked suppression. The stored reference is passed on
     * as is, so changes its owner makes after construction are visible.
     */
    @SuppressWarnings("unchecked")
	@Override
    public final void onAction() 
    { 
        
        fragment.ensureSelectionValid(items);
    } 
}
