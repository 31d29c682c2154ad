/*
 * Action callback that, when fired, hands a list captured at construction to a
 * FlashbacksFragment's handleSelectedItems.
 */
package com.bridato.syncdrive.android.ui.gui.fragments;

import com.bridato.syncdrive.android.ui.util.ActionCallback;
import java.util.List;

public final class AbstractDataCallback implements ActionCallback
{  
    public final FlashbacksFragment fragment;
    public final List checkedItems;
    
    public AbstractDataCallback(FlashbacksFragment fraginput, List allitems) 
    {  
        fragment = fraginput;
        checkedItems = allitems;
    }
    
    @Override
    public final void onAction() 
    { 
        // The assignment to an AbstractDataFragment local compiles only because FlashbacksFragment
        // extends it, and the first argument passed on is always null, so the list is this
        // callback's only input.
        AbstractDataFragment fragment = this.fragment;
        
        fragment.handleSelectedItems(null, checkedItems);
    } 
}
