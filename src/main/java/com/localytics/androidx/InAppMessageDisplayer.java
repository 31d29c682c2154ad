/*
 * Shows an in-app campaign creative as a dialog fragment, and downloads its files first when they
 * are not yet on disk. show2 builds the local download, HTML and base paths from the campaign id
 * and A/B group. It then builds a record store that carries those paths and the phone display
 * size, and wraps the dialog construction in a Runnable. If the HTML file already exists, the
 * Runnable runs at once. Otherwise a single CampaignAsset goes to the TransferState, with the same
 * Runnable set as the asset callback and passed to the download call. Exceptions are logged
 * through CampaignData and are not rethrown.
 */
package com.localytics.androidx;

import android.app.FragmentManager;
import android.graphics.Point;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

final class InAppMessageDisplayer
{
    /**
     * Shows the created in-app message to the user
     *
     * @param inAppCreative The creative
     */
    static void show2(final InAppCreative inAppCreative,
                      final TransferState transferState,
                      final Callable<FragmentManager> fragmentManagerCreator,
                      final RefreshAction refreshAction)
    {
        final LocalyticsManager uploadContext = LocalyticsManager.getInstance();
        CampaignData campaignData = CampaignData.create(uploadContext);
        
        try
        {
            final int campaignId = inAppCreative.getCampaignId();
            final String abGroup = Integer.toString(inAppCreative.getAbGroupInt());
            final String fileToCheck;
            final String dismissButtonType = inAppCreative.getDismissButtonType();
            // The tablet location is used only when the dismiss button type is exactly "tablet".
            // Any other value, including null, selects the phone location.
            final String creative = dismissButtonType != null && dismissButtonType.equals("tablet") ? inAppCreative.getTabletLocation() : inAppCreative.getPhoneLocation();
            // The download path depends on whether the chosen creative name ends in .zip.
            fileToCheck = CreativeFiles.getDownloadPath(campaignId, abGroup, creative.endsWith(".zip"), uploadContext);
            // For example, campaign 42 in group 3 gives
            // inapp_test_mode_campaign_42_creative_3.zip.
            final String inAppPushZipName = String.format("inapp_test_mode_campaign_%d_creative_%s.zip", campaignId, abGroup);
            final String htmlUrl = "file://" + CreativeFiles.getHtmlPath(campaignId, abGroup, uploadContext);
            final String imageFolder = CreativeFiles.getBasePath(campaignId, abGroup, uploadContext);
            final Point phoneSize = inAppCreative.getPhoneSize();
            
            Map<String, String> variables = new HashMap<String, String>();
            variables.put("html_url", htmlUrl);
            variables.put("base_path", imageFolder);
            variables.put("display_width", Integer.toString(phoneSize.x));
            variables.put("display_height", Integer.toString(phoneSize.y));
            final BackupRecordStore store = inAppCreative.createRecordStore(htmlUrl, variables, uploadContext.getMarketingHandler()
                    .inAppManager.getDismissButtonLocation());
    
            final Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        InAppConfiguration config = new InAppConfiguration(store, uploadContext, campaignData);
                        InAppMessageRouter inAppRouter = InAppMessageRouter.getInstance();
                        config = inAppRouter.updateConfiguration(store, config);
                        InAppDialogFragment dialogFragment = InAppDialogFragment.newInstance(store, config);
                        dialogFragment.setRefreshAction(refreshAction);
                        // The fragment manager is requested only when the Runnable runs, which may
                        // happen later, from the download path.
                        dialogFragment.show(fragmentManagerCreator.call(), "marketing_dialog");
                    }
                    catch (Exception e)
                    {
                        campaignData.log(Logger.LogLevel.ERROR, "Exception while displaying in app", e);
                    }
                }
            };
    
            // The existence of the extracted HTML file decides between showing now and downloading
            // first. The download path is not what is checked here.
            if (new File(CreativeFiles.getHtmlPath(campaignId, abGroup, transferState.localyticsManager)).exists())
            {
                runnable.run();
            }
            else
            {
                if (Constants.isTestModeEnabled())
                {
                    Toast.makeText(uploadContext.getAppContext(), "Downloading the campaign...\nIt'll be shown in a few seconds.", Toast.LENGTH_SHORT).show();
                }
                final List<CampaignAsset> list = new ArrayList<>(1);
                // abGroup was built from an int, so parsing it back to an Integer here round-trips
                // the same value.
                CampaignAsset campaignAsset = new CampaignAsset(Integer.valueOf(abGroup), creative, fileToCheck, creative, imageFolder, inAppPushZipName);
                campaignAsset.setCallback(runnable);
                list.add(campaignAsset);
                transferState.downloadAssets(list, runnable);
            }
        }
        catch (Exception e)
        {
            // Catches failures that happen before the Runnable is run or handed off, for example
            // while building paths or the record store.
            campaignData.log(Logger.LogLevel.ERROR, "Exception while displaying in app", e);
        }
    }
}
