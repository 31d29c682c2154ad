/*
 * View listener that ignores the clicked view and dispatches on type. Type 0 starts a new session
 * on a PrintShopCloudActivity with an ArrayList argument; any other type hands a SearchSuggestion
 * to SearchSuggestionsAdapter.onSuggestionQueryClick. Target and argument are held as Object, so a
 * mismatch shows only as a cast failure on click.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.view.View;

import app.search3.SearchSuggestion;
import app.clicklistener.SearchSuggestionsAdapter;

import java.util.ArrayList;

public final class PrintShopClickListener2 implements View.OnClickListener
{
	public final int type;
	public final Object target, argument;
	
	public PrintShopClickListener2(Object target, Object argument, int type)
	{
		this.type = type;
		this.target = target;
		this.argument = argument;
	}
	
	@Override
	public final void onClick(View view)
	{
		switch(this.type)
		{
			default:
				SearchSuggestionsAdapter.onSuggestionQueryClick((SearchSuggestionsAdapter) this.target, (SearchSuggestion) this.argument);
				return;
			case 0:
				PrintShopCloudActivity.startNewSession((PrintShopCloudActivity) this.target, (ArrayList) this.argument);
				return;
		}
	}
}
