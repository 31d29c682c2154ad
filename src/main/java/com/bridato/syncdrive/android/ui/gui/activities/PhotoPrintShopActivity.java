/*
 * Starts the print shop when launched with a multi-item share of images. onCreate checks the
 * intent's action and MIME type and reads the shared items and query from the injected share
 * provider. It logs each item's content token, then passes the items with this activity through a
 * PrintShopParams builder to the print service controller. Any other intent leads to nothing
 * further.
 */
package com.bridato.syncdrive.android.ui.gui.activities;

import android.content.Intent;
import android.os.Bundle;

import app.di.factory2.PrintServiceUtil;
import app.share.ShareProvider;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams;

import java.util.List;

public class PhotoPrintShopActivity extends BaseStatusActivity {

    PrintServiceUtil printShopController;

    ShareProvider printShopDataProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        // Example: ACTION_SEND_MULTIPLE with type image/jpeg passes, while a single ACTION_SEND or
        // a video/ type is ignored.
        if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null && !"text/plain".equals(type) && type.startsWith("image/")) {
            List<DescriptionItem> arraylist = (List<DescriptionItem>) printShopDataProvider.getTargets();
            for (DescriptionItem pListDataItem : arraylist) {
                logger.d("gui.activities.PhotoPrintShopActivity", "PB description item object : " + pListDataItem.getContentToken());
            }
            PrintShopParams.Builder builder = new PrintShopParams.Builder();
            builder.setActivity(this);
            builder.setListQuery((ListQueryDto) printShopDataProvider.createShareData());
            builder.setItems(arraylist);
            builder.setSubtitle("Cloud Share");
            builder.setFlag();
            printShopController.startPrintShop(builder.build());
        }
    }
}
