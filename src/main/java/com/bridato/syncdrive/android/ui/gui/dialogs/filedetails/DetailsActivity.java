/*
 * Shows the details of one file, passed in the intent, on a full-screen, dialog-styled screen. The
 * file name becomes the title, and each detail entry becomes a non-selectable row with a header
 * and a value. The positive button closes the screen.
 */
package com.bridato.syncdrive.android.ui.gui.dialogs.filedetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bridato.syncdrive.android.ui.gui.activities.BaseActivity;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogButtons;
import com.minonia.mobilecomponents.android.common.ux.gui.widget.DialogTitle;
import app.fonts.FontUtil;
import com.minonia.pcloud.android.syncdrive.R;

import vendor.core.cloud.api.model.listing.details.FileDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class DetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both are set in onCreate before the adapter is built, and the adapter's getView then uses
     * them for every row.
     */
    FontUtil typefaceLoader;
    LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_details_layout);
        // No injector fills this screen: the row inflater and the font source come from it.
        inflater = getLayoutInflater();
        typefaceLoader = new FontUtil(this);

        ListView listView = (ListView) findViewById(R.id.file_details_list);
        // The "response_singular" parcelable extra is required; without it, getName throws
        // NullPointerException.
        FileDetails nwFile = getIntent().getParcelableExtra("response_singular");
        String fileName = nwFile.getName();
        DialogTitle dialogTitle = (DialogTitle)findViewById(R.id.dialog_title);
        dialogTitle.setTitle(fileName);

        final List<? extends Map<String,String>> mItems = new ArrayList<>();

        Map<String,String> map2 = null;
        // The same extra is read again. Every key and value pair from getDetails becomes one row
        // map, in the map's iteration order.
        for (Entry<String,String> entry : ((FileDetails) getIntent().getParcelableExtra(
                "response_singular")).getDetails().entrySet()) {
            map2 = new HashMap<>();
            map2.put("header", entry.getKey());
            map2.put("detail", entry.getValue());
            ((List<Map<String, String>>)mItems).add(map2);
        }
        

        // The header and detail keys bind to text1 and text2, but getView below fills both views
        // itself.
        SimpleAdapter sAdapter = new SimpleAdapter(this, mItems, R.layout.file_details_row,  new String[] {"header", "detail"},
                new int[] {R.id.text1, com.evdavio.smartshow.R.id.text2}) {

            @Override
            public boolean areAllItemsEnabled() {
                // Together with isEnabled returning false, this keeps rows from being selected or
                // clicked.
                return false;
            };
            
            @Override
            public boolean isEnabled(int position) {
                return false;
            };
            
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused. The typeface and text are set on every call, so a
                // reused row never shows old values. A null header or detail value throws
                // NullPointerException at toString.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.file_details_row, null);
                }

                ((TextView) convertView.findViewById(R.id.text1)).setTypeface(typefaceLoader
                        .getTypeface("RobotoRegular.ttf"));
                ((TextView) convertView.findViewById(com.evdavio.smartshow.R.id.text2))
                .setTypeface(typefaceLoader
                        .getTypeface("RobotoRegular.ttf"));
                ((TextView) convertView.findViewById(R.id.text1))
                .setText(mItems.get(position).get("header").toString());
                
                ((TextView) convertView.findViewById(com.evdavio.smartshow.R.id.text2))
                .setText(mItems.get(position).get("detail").toString());
                
                
                return convertView;
            }

        };

        listView.setAdapter(sAdapter);
 
        DialogButtons buttons = (DialogButtons)findViewById(R.id.buttons);
		// This activity's onClick finishes it, so the positive button simply closes the details.
		buttons.setPositiveClickListener(this);
		
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		    }

    @Override
    public void onClick(View v) {
    	finish();
    }
}
