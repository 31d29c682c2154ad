/*
 * Carries the settings for one list screen, assembled through the nested Builder. Builder setters
 * write private underscore fields and return the builder for chaining; build copies all twelve
 * values into a fresh instance whose fields have only getters. Values never set come out as null,
 * 0 or false.
 */
package com.bridato.syncdrive.android.ui.printshop;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;

import java.util.List;

/**
 * Parameters created through {@link Builder}.
 */
public final class PrintShopParams
{
    private Activity activity;
    private String emptyMessage, header, tag, subtitle;
    private ListQueryDto listQuery;
    private List<DescriptionItem> items;
    private List<String> selectedItems;
    private boolean flag;
    /**
     * Both stay 0 unless the builder sets them; nothing checks that maxCount is positive or
     * relates to the size of items.
     */
    private int requestCode, maxCount;
    private Fragment fragment;

    /**
     * Private, so Builder.build is the only way to get an instance, and its values cannot be
     * changed afterwards through this class.
     */
    private PrintShopParams()
    {
        //Prevent custom instantiation
    }

    /**
     * A builder for {@link PrintShopParams}.
     */
    public static final class Builder
    {

        /**
         * Mirror the outer fields one for one and start at Java defaults until a setter runs.
         */
        private Activity _activity;
        private String _emptyMessage, _header, _tag, _subtitle;
        private ListQueryDto _listQuery;
        private List<DescriptionItem> _items;
        private List<String> _selectedItems;
        private boolean _flag;
        private int _requestCode, _maxCount;
        private Fragment _fragment;

        /**
         * Sets the activity.
         */
        public Builder setActivity(Activity activity) {
            this._activity = activity;
            return this;
        }

        /**
         * Sets the request code.
         */
        public Builder setRequestCode(int requestCode)
        {
            this._requestCode = requestCode;
            return this;
        }

        /**
         * Sets the header.
         */
        public Builder setHeader(String header)
        {
            this._header = header;
            return this;
        }

        /**
         * Sets the maximum count.
         */
        public Builder setMaxCount(int maxCount)
        {
            this._maxCount = maxCount;
            return this;
        }

        /**
         * Sets the fragment.
         */
        public Builder setFragment(Fragment fragment) {
            this._fragment = fragment;
            return this;
        }

        /**
         * Sets the list query.
         */
        public Builder setListQuery(ListQueryDto listQuery) {
            this._listQuery = listQuery;
            return this;
        }

        /**
         * Turns the flag on.
         */
        public Builder setFlag()
        {
            // Takes no argument, so once called a builder can never yield flag false again; a
            // result with flag false needs a builder on which setFlag was not called.
            this._flag = true;
            return this;
        }

        /**
         * Sets the tag.
         */
        public Builder setTag(String tag)
        {
            this._tag = tag;
            return this;
        }

        /**
         * Sets the empty message.
         */
        public Builder setEmptyMessage(String emptyMessage)
        {
            this._emptyMessage = emptyMessage;
            return this;
        }

        /**
         * Sets the items.
         */
        public Builder setItems(List<DescriptionItem> items)
        {
            // Keeps the caller's list itself, not a copy; later changes to it, even after build,
            // show through getItems.
            this._items = items;
            return this;
        }


        /**
         * Sets the subtitle.
         */
        public Builder setSubtitle(String subtitle)
        {
            this._subtitle = subtitle;
            return this;
        }

        /**
         * Sets the selected items.
         */
        public Builder setSelectedItems(List<String> items)
        {
            // Same as setItems: the list reference is shared, not copied.
            this._selectedItems = items;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values, so one builder can
         * yield several results. The order of the copies has no effect since each is an
         * independent field write.
         */
        public PrintShopParams build()
        {
            final PrintShopParams params = new PrintShopParams();
            params.activity = this._activity;
            params.fragment = this._fragment;
            params.listQuery = this._listQuery;
            params.items = this._items;
            params.subtitle = this._subtitle;
            params.requestCode = this._requestCode;
            params.flag = this._flag;
            params.header = this._header;
            params.emptyMessage = this._emptyMessage;
            params.tag = this._tag;
            params.maxCount = this._maxCount;
            params.selectedItems = this._selectedItems;
            return params;
        }
    }

    public Activity getActivity()
    {
        return this.activity;
    }

    public int getRequestCode()
    {
        return this.requestCode;
    }

    public String getHeader()
    {
        return this.header;
    }

    public int getMaxCount()
    {
        return this.maxCount;
    }

    public Fragment getFragment()
    {
        return this.fragment;
    }
    
    public boolean isFlag() {
    	return this.flag;
    }

    public String getTag()
    {
        return this.tag;
    }

    public String getEmptyMessage()
    {
        return this.emptyMessage;
    }

    public ListQueryDto getListQuery()
    {
        return this.listQuery;
    }

    /**
     * Returns the same list the builder received, so a caller that changes it changes it for every
     * holder of these params.
     */
    public List<DescriptionItem> getItems()
    {
        return this.items;
    }

    public String getSubtitle()
    {
        return this.subtitle;
    }

    public List<String> getSelectedItems()
    {
    	return this.selectedItems;
    }
}
