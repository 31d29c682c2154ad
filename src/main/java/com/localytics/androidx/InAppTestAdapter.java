/*
 * Flattens a serialized in-app payload into one list for a list widget, placing each campaign
 * before the creatives of it whose control group is 0. The constructor parses the payload once.
 * getItem, getItemId, getItemViewType and getView all index that same flat list. The two view
 * types let the widget hand back only a recycled row that was built for the same kind of item, so
 * getView can find its text views by fixed ids and rebind them.
 */
package com.localytics.androidx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;

final class InAppTestAdapter extends BaseAdapter
{

    private final Context context;
    /**
     * Holds InAppCampaign and InAppCreative objects mixed, in display order; it stays empty when
     * parsing fails before the loop.
     */
    private ArrayList<Object> items;

    InAppTestAdapter(Context context, String messages, Logger logger)
    {
        items = new ArrayList<>();
        this.context = context;
        try
        {
            final ArrayList<InAppCampaign> groupedInApps = new ArrayList<>(new InAppPayload(messages, LocalyticsManager.getInstance(), logger).getCampaigns());
            for(InAppCampaign campaign : groupedInApps)
            {
                items.add(campaign);
                for(InAppCreative creative : campaign.getCreatives())
                {
                    // Creatives with a nonzero control group get no row, so a campaign header can
                    // appear with no creative rows under it.
                    if(creative.getControlGroup() == 0)
                    {
                        items.add(creative);
                    }
                }
            }
        }
        catch(JSONException e)
        {
            logger.log(Logger.LogLevel.ERROR, "Exception while parsing in-apps for test mode.", e);
        }
    }

    @Override
    public long getItemId(final int position)
    {
        final Object item = getItem(position);
        if(item instanceof InAppCampaign)
        {
            return ((InAppCampaign) item).getCampaignId();
        }
        else
        {
            // Every item that is not a campaign is cast to InAppCreative and identified by its A/B
            // group number rather than by a campaign id.
            return ((InAppCreative) item).getAbGroupInt();
        }
    }

    @Override
    public Object getItem(final int position)
    {
        return items.get(position);
    }

    @Override
    public int getItemViewType(final int position)
    {
        // Type 0 is a campaign header and 1 is a creative row; both stay below getViewTypeCount,
        // which the widget needs to recycle views per type.
        return (items.get(position) instanceof InAppCampaign) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final Object item = getItem(position);
        TextView primaryText;
        if(convertView == null) // No view provided, need to create it
        {
            // A new row is an outer horizontal layout wrapping a vertical, vertically centred
            // inner layout that holds the text views.
            final LinearLayout baseLayout = new LinearLayout(context);
            convertView = baseLayout;
            final AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            baseLayout.setLayoutParams(params);
            baseLayout.setOrientation(LinearLayout.HORIZONTAL);

            final LinearLayout layout = new LinearLayout(context);
            final LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setLayoutParams(childParams);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setOrientation(LinearLayout.VERTICAL);

            // Converts 8dp to pixels, rounding to the nearest pixel: at density 2.0 this gives
            // (int)(16 + 0.5) = 16px vertical padding and, shifted left by one, 32px horizontal
            // padding.
            final int padding = (int) ((8 * context.getResources().getDisplayMetrics().density) + 0.5f);
            layout.setPadding(padding << 1, padding, padding << 1, padding);
            baseLayout.addView(layout);

            primaryText = new TextView(context);
            // The fixed ids 1 and 2 let the binding code below find these views again when a
            // recycled row is passed in.
            primaryText.setId(1);
            final TextView secondaryText = new TextView(context);
            secondaryText.setId(2);
            if(item instanceof InAppCampaign)
            {
                layout.setBackgroundColor(Color.LTGRAY);
                primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                primaryText.setTextColor(Color.BLACK);
                primaryText.setTypeface(Typeface.DEFAULT_BOLD);
                layout.addView(primaryText);
            }
            else
            {
                layout.setBackgroundColor(Color.WHITE);
                primaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                primaryText.setTextColor(Color.BLACK);
                layout.addView(primaryText);
                secondaryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                secondaryText.setTextColor(Color.BLACK);
                layout.addView(secondaryText);
                // Creative rows keep at least 50dp of height, so a row stays tall when its title
                // line is hidden.
                final int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
                layout.setMinimumHeight(minHeight);
            }
        }

        // Binding runs for new and recycled rows alike; the view type guarantees that a recycled
        // row has the children this item needs.
        primaryText = convertView.findViewById(1);
        if(item instanceof InAppCampaign)
        {
            // The header shows the rule name plus the campaign id, read back through getItemId.
            primaryText.setText(String.format("%s (Campaign ID: %d)", ((InAppCampaign) item).getRuleName(), getItemId(position)));
        }
        else
        {
            final InAppCreative creative = (InAppCreative) item;
            primaryText.setText(String.format("Creative %s", creative.getLetter()));
            final TextView secondaryText = convertView.findViewById(2);
            final String title = creative.getTitle();
            secondaryText.setText(title);
            // Visibility is set in both branches because a recycled row may still carry the hidden
            // or shown state of the item it last displayed.
            if(TextUtils.isEmpty(title))
            {
                secondaryText.setVisibility(View.GONE);
            }
            else
            {
                secondaryText.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public int getViewTypeCount()
    {
        // Must match the two values returned by getItemViewType.
        return 2;
    }
}
