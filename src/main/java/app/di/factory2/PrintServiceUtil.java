/*
 * Routes users into an external print service. Entry comes through handlePrintDeepLink,
 * startPrintShop and fetchCartCount. startPrintShop checks that the account has content, then
 * either launches with no items, downloads album items first, or sends the selection to
 * routeSelectedItems, which may show a confirmation dialog before launchPrintShopWithItems.
 * launchPrintShopWithItems tags analytics and, when a print session already exists, closes it
 * before launchPrintSession creates and binds a new one. The printSession, resultCallback,
 * cartCountListener and dialog fields carry state between these calls.
 */
package app.di.factory2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.compose.animation.core.e_2;
import androidx.fragment.app.Fragment;
import androidx.window.layout.l_2;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MediaDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.util.AppInfoProvider;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.ui.gui.activities.GridListViewPager;
import com.bridato.syncdrive.android.ui.gui.fragments.GridListViewPagerFragment;
import com.bridato.syncdrive.android.ui.nab.util.MultiActionClickListener;
import com.bridato.syncdrive.android.ui.printshop.PrintShopCloudActivity;
import com.bridato.syncdrive.android.ui.printshop.PrintShopParams;
import com.bridato.syncdrive.android.ui.util.AppLabelReplacer;
import com.minonia.android.features.uxrefreshia.lorsavex.BottomBarActivity;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource;
import com.minonia.mobilecomponents.android.common.folderitems.Attribute;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.pcloud.android.syncdrive.R;

import app.analytics5.AnalyticsService;
import app.auth5.ActivityLoginHandler;
import app.auth5.RequestBuilder;
import app.auth5.Refreshable;
import app.cloud.items.CloudItem;
import app.cloud2.SelveTroItem;
import app.feature.Placeholder;
import app.layout2.TextUtil;
import app.lifecycle.ActivityHook;
import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;
import auth2.AuthSession;
import print.CartCallback;
import print.CancelCallback;
import clientsync.ClientSyncRepository;
import javax.inject.Provider;
import app.producers.IntentFactory;
import preferences.PreferenceStore;
import sync.download.batch.DownloadController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class PrintServiceUtil {
    private final Provider<FeatureChecker> featureCheckerProvider;
    /**
     * Package-private so that AuthTokenTask can read it, along with dialogFactory, logger and
     * userSession, while it fetches a short-lived token.
     */
    final AuthenticationStorage tokenProvider;
    public RequestBuilder printSessionFactory;
    final DialogFactory dialogFactory;
    final Logger logger;
    private final SncConfigManager userSettings;
    private final DownloadController albumRepository;
    protected AuthSession userSession;
    private final AnalyticsService analytics;
    private ClientSyncRepository clientSyncSource;
    private final Placeholder taskScheduler;
    /**
     * Null until fetchCartCount or launchPrintSession creates a session. Once it is set,
     * launchPrintShopWithItems closes it before each new launch, and fetchCartCount reuses it
     * instead of creating another.
     */
    protected ActivityLoginHandler printSession;
    /**
     * Progress dialog stored by showDialog and dismissed by hideDialog. Each showDialog call
     * overwrites it, so only the latest one can be hidden through this field.
     */
    protected Dialog dialog;
    private final IntentFactory intentProvider;
    /**
     * Replaced on each fetchCartCount call and read only when a count arrives, so counts always go
     * to the most recent caller. clearSession sets it to null, which makes later counts be
     * dropped.
     */
    private e_2 resultCallback;
    protected PreferenceStore preferences;
    private final AppInfoProvider schemeResolver;
    private String deepLinkPrefix;
    /**
     * Built once on first use and reused by later fetchCartCount calls until clearSession drops
     * it.
     */
    private CartCallback cartCountListener;
    private ActivityHook printShopHost;
    /**
     * Most recent non-null item checksum seen by launchPrintSession. It is kept across items and
     * across calls.
     */
    private String lastChecksum;
    private AppLabelReplacer stringProvider;

    /**
     * Accumulates counts over the items passed to classify. routeSelectedItems uses these counts
     * to pick a dialog, and buildMessage uses them to build its text.
     */
    public static final class PrintItemClassifier {
        int otherPictureCount;
        int pngPictureCount;
        /**
         * Pictures whose extension is null or missing from extensionLimits. Pictures with a known
         * extension but no dimensions are counted in pngPictureCount or otherPictureCount instead.
         */
        int unsupportedPictureCount;
        int movieCount;
        int totalCount;
        boolean hasUnsupported;
        /**
         * Maps a lowercase extension to the code classify branches on: 200 for jpeg and jpg, 300
         * for png. Any other extension falls back to 100.
         */
        private final HashMap extensionLimits;
        /**
         * classify adds printable items here only when the caller has set the list. Otherwise it
         * just counts.
         */
        ArrayList pendingItems;

        public PrintItemClassifier() {
            extensionLimits = new HashMap<>(3);
            Integer jpegLimit = Integer.valueOf(200);
            extensionLimits.put("jpeg", jpegLimit);
            extensionLimits.put("jpg", jpegLimit);
            extensionLimits.put("png", 300);
        }

        /**
         * Returns true only for a picture with a listed extension and non-zero width and height.
         * For example, "photo.PNG" with width 0 looks up "png" to get 300, fails the dimension
         * check, adds one to pngPictureCount, sets hasUnsupported and returns false. Movies are
         * counted and return false. Any other item type returns false without touching a counter,
         * although it still counts toward totalCount.
         */
        public final boolean classify(DescriptionItem item) {
            if (item instanceof PictureDescriptionItem) {
                String ext = item.getExtension();
                // 100 marks an extension that cannot be printed
                int unsupported = 100;
                if (ext != null) {
                    Integer limit = (Integer) extensionLimits.get(ext.toLowerCase());
                    if (limit != null) {
                        unsupported = limit.intValue();
                    }
                }
                if (100 == unsupported) {
                    hasUnsupported = true;
                    unsupportedPictureCount = unsupportedPictureCount + 1;
                } else {
                    // Assumes every PictureDescriptionItem is also a MediaDescriptionItem. Without
                    // that, the cast throws.
                    MediaDescriptionItem media = (MediaDescriptionItem) item;
                    boolean hasDimensions = true;
                    if (media.getHeight() == 0 || media.getWidth() == 0) {
                        hasDimensions = false;
                    }
                    if (hasDimensions) {
                        if (pendingItems != null) {
                            pendingItems.add(item);
                        }
                        return true;
                    } else {
                        hasUnsupported = true;
                        if (300 == unsupported) {
                            pngPictureCount = pngPictureCount + 1;
                        } else {
                            otherPictureCount = otherPictureCount + 1;
                        }
                    }
                }
            } else if (item instanceof MovieDescriptionItem) {
                movieCount = movieCount + 1;
            }
            return false;
        }

        /**
         * Always starts with the body for totalCount, then appends the video and picture parts
         * only when they apply. For example, 5 items with 1 movie and 2 PNGs lacking dimensions
         * give body(5) + video(1) + pics(2). Items of other types get no line of their own.
         */
        public final String buildMessage(Context context) {
            StringBuilder message = new StringBuilder();
            message.append(context.getString(R.string.print_svc_non_supported_items_body, Integer.valueOf(totalCount)));
            if (movieCount > 0) {
                message.append(context.getString(R.string.print_svc_non_supported_items_body_video, Integer.valueOf(movieCount)));
            }
            if (hasUnsupported) {
                int picsSum = unsupportedPictureCount + pngPictureCount + otherPictureCount;
                message.append(context.getString(R.string.print_svc_non_supported_items_body_pics, Integer.valueOf(picsSum)));
            }
            return message.toString();
        }

        /**
         * Same condition that routeSelectedItems tests inline before it shows the
         * unsupported-items dialog.
         */
        public final boolean hasUnsupportedItems() {
            return hasUnsupported || movieCount > 0;
        }

        public final void setTotalCount(int count) {
            totalCount = count;
        }
    }

    /**
     * Stores the dialog on the service so that hideDialog, called from the session-close callback
     * in launchPrintShopWithItems, can dismiss it later.
     */
    public static void showDialog(app.di.factory2.PrintServiceUtil service, Activity activity) {
        Dialog dialog = service.dialogFactory.createProgressDialog(activity, false, null, null);
        service.dialog = dialog;
        service.dialogFactory.showOnUiThread(activity, dialog);
    }

    public PrintServiceUtil(RequestBuilder printSessionFactory, DialogFactory dialogFactory,
            Logger logger, SncConfigManager userSettings, DownloadController albumRepository,
            AuthSession userSession, AnalyticsService analytics,
            ClientSyncRepository clientSyncSource, Placeholder taskScheduler,
            AuthenticationStorage tokenProvider, IntentFactory intentProvider,
            PreferenceStore preferences, AppInfoProvider schemeResolver, String deepLinkPrefix,
            ActivityHook printShopHost, Provider featureCheckerProvider,
            AppLabelReplacer stringProvider) {
        this.printSessionFactory = printSessionFactory;
        this.dialogFactory = dialogFactory;
        this.logger = logger;
        this.userSettings = userSettings;
        this.albumRepository = albumRepository;
        this.userSession = userSession;
        this.analytics = analytics;
        this.clientSyncSource = clientSyncSource;
        this.taskScheduler = taskScheduler;
        this.tokenProvider = tokenProvider;
        this.intentProvider = intentProvider;
        this.preferences = preferences;
        this.schemeResolver = schemeResolver;
        this.deepLinkPrefix = deepLinkPrefix;
        this.printShopHost = printShopHost;
        this.featureCheckerProvider = featureCheckerProvider;
        this.stringProvider = stringProvider;
    }

    /**
     * Maps the deep-link parts onto a request with no items: the purchase id becomes the header
     * and the source becomes the subtitle. The sub type becomes the empty message only when the
     * link had one.
     */
    final void buildRequestAndLaunch(Activity activity, String purchaseId, String subType, String source) {
        PrintShopParams.Builder builder = new PrintShopParams.Builder();
        builder.setActivity(activity);
        builder.setSubtitle(source);
        builder.setHeader(purchaseId);
        if (subType != null) {
            builder.setEmptyMessage(subType);
        }
        startPrintShop(builder.build());
    }

    /**
     * maxCount is used as the analytics event id for the entry tag when it names one. Each entry of
     * request.getSelectedItems() is cast to String and tagged as its own event.
     */
    final void launchPrintShopWithItems(Activity activity, List<DescriptionItem> items, String source, boolean isFlag,
            String header, String emptyMessage, String tag, int maxCount, PrintShopParams request) {
        // The tokens are used here only for the log line and the Count value. launchPrintSession
        // collects them again from the same items.
        ArrayList selectedContectTokens = collectContentTokens(items);
        logger.d("PrintServiceUtil", "buildAndLaunchPrintShop group selectedContectTokens" + selectedContectTokens);
        int groupSize = selectedContectTokens.size();
        ArrayMap<String, String> eventMap = new ArrayMap<>();
        eventMap.put("Product", tag);
        eventMap.put("Count", String.valueOf(groupSize));
        logger.d("PrintServiceUtil", "Tagging print shop entry: %s", eventMap.toString());
        // Tagged only when the request names its entry event (an app string resource); the requests
        // that name none carry 0, -1 or their item count there.
        if ((maxCount >>> 24) == 0x7f) {
            analytics.tagEvent(maxCount, eventMap);
        }
        // This runs before the session check, so these events are tagged even when the launch then
        // waits for an existing session to close.
        List selectedSources = request != null ? request.getSelectedItems() : null;
        if (selectedSources != null) {
            for (int i = 0; i < selectedSources.size(); i = i + 1) {
                HashMap map = new HashMap();
                map.put("Entry Point", (String) selectedSources.get(i));
                analytics.tagEvent(R.string.story_to_print_shop, map);
            }
        }
        // With no earlier session, the new one is launched at once. Otherwise the launch happens
        // only from the onClose callback below, after the old session has been closed.
        if (printSession == null) {
            logger.d("PrintServiceUtil", "didn't call close");
            launchPrintSession(activity, items, source, isFlag, header, emptyMessage);
        } else {
            activity.runOnUiThread(new l_2(this, activity, 1));
            logger.d("PrintServiceUtil", "calling close");
            printSession.handleResult(activity, new CancelCallback() {
                @Override
                public final void onClose() {
                    logger.d("PrintServiceUtil", "close callback");
                    // The session is launched first and the stored progress dialog is dismissed
                    // after it, inside the same callback.
                    launchPrintSession(activity, items, source, isFlag, header, emptyMessage);
                    hideDialog(activity);
                }
            });
        }
    }

    /**
     * Classifies every item, then picks one outcome in priority order. Too many printable pictures
     * shows the max-pictures dialog with null items, so its button ends the flow. Any movie or
     * unsupported picture shows the unsupported-items dialog, whose button launches only the
     * printable ones. Otherwise the printable items launch directly. For example, with a limit of
     * 100, 120 valid JPEGs hit the first case, while 3 valid JPEGs plus 1 movie hit the second and
     * launch the 3.
     */
    final void routeSelectedItems(Activity activity, Fragment fragment, List<DescriptionItem> items, String source,
            boolean isFlag, String header, String tag, int maxCount, PrintShopParams request) {
        PrintItemClassifier classifier = new PrintItemClassifier();
        classifier.setTotalCount(items.size());
        classifier.pendingItems = new ArrayList();
        for (int i = 0; i < items.size(); i = i + 1) {
            DescriptionItem item = items.get(i);
            classifier.classify(item);
        }
        // Only pictures with a listed extension but missing dimensions reach this event. Unknown
        // extensions counted in unsupportedPictureCount are left out.
        if (classifier.otherPictureCount > 0 || classifier.pngPictureCount > 0) {
            HashMap resourceEventMap = new HashMap();
            resourceEventMap.put("JPEG/JPG", String.valueOf(classifier.otherPictureCount));
            resourceEventMap.put("PNG", String.valueOf(classifier.pngPictureCount));
            analytics.tagEvent(R.string.event_cloud_print_file_import_error, resourceEventMap);
        }
        // Only printable pictures count toward the limit. Movies and rejected pictures do not.
        if (classifier.pendingItems.size() > getMaxPictureCount()) {
            showConfirmDialog(activity, fragment, R.string.print_svc_selection_max_pictures_title, activity.getString(R.string.print_svc_selection_max_pictures_message, getMaxPictureCount()), R.string.ok, null, source, isFlag, null, tag, maxCount, request);
        } else if (classifier.movieCount > 0 || classifier.hasUnsupported) {
            showConfirmDialog(activity, fragment, R.string.print_svc_non_supported_items_title, classifier.buildMessage(activity), R.string.print_svc_button_got_it, classifier.pendingItems, source, isFlag, header, tag, maxCount, request);
        } else {
            launchPrintShopWithItems(activity, classifier.pendingItems, source, isFlag, header, null, tag, maxCount, request);
        }
    }

    /**
     * Returns an empty list for null or empty input, otherwise one token per item in list order.
     */
    final ArrayList<String> collectContentTokens(List<DescriptionItem> items) {
        ArrayList<String> tokens = new ArrayList<>();
        if (items != null && items.size() > 0) {
            Iterator<DescriptionItem> it = items.iterator();
            while (it.hasNext()) {
                DescriptionItem item = it.next();
                tokens.add(item.getContentToken());
            }
        }
        return tokens;
    }

    /**
     * Leaves printSession in place, so a later fetchCartCount reuses the session but builds a new
     * listener.
     */
    public final void clearSession() {
        resultCallback = null;
        cartCountListener = null;
    }

    /**
     * The callback becomes current before the feature check. When printing is disabled it is
     * stored but never called. The session is created lazily with a cart id, and startLogin
     * reports the count through the shared listener.
     */
    public final void fetchCartCount(Activity activity, e_2 callback) {
        resultCallback = callback;
        if (!featureCheckerProvider.get().isPrintServiceEnabled()) {
            logger.d("PrintServiceUtil", "PrintService is disabled so don't get getCartCount");
            return;
        }
        logger.d("PrintServiceUtil", "getCountCartItems getCartCount from PrintService SDK");
        try {
            if (printSession == null) {
                boolean isDvLogin = userSettings.isDvAccountActive();
                String cartId = getCartId(isDvLogin);
                printSession = printSessionFactory.createRequest(isDvLogin, cartId);
            }
            // The listener reads resultCallback when the count arrives rather than capturing this
            // call's callback, so a newer fetchCartCount redirects counts already in flight.
            if (cartCountListener == null) {
                cartCountListener = new CartCallback() {
                    @Override
                    public final void onCartItemCount(int cartItemCount) {
                        logger.d("PrintServiceUtil", "getCartItemsCount cartItemCount = %d", cartItemCount);
                        e_2 callback = resultCallback;
                        // A count of -1 is not forwarded, and neither is any count that arrives
                        // after clearSession.
                        if (cartItemCount != -1 && callback != null) {
                            callback.onSuccess(cartItemCount);
                        }
                    }
                };
            }
            printSession.startLogin(activity, cartCountListener);
        } catch (Exception e) {
            logger.e("PrintServiceUtil", "error getting cart count from PrintService", e, new Object[0]);
            resultCallback.c(e);
        }
    }

    // DV accounts keep a locally generated cart id; other accounts use the user uid
    final String getCartId(boolean isDvLogin) {
        String cartId;
        if (isDvLogin) {
            String storedCartId = preferences.getStringOrDefault("FUJI_CART_ID", "");
            if (storedCartId == null || storedCartId.isEmpty()) {
                // Removing the four hyphens leaves the UUID's 32 hex digits. The result is saved
                // to preferences so that later calls, and later launches, reuse the same cart id.
                cartId = UUID.randomUUID().toString();
                cartId = cartId.replaceAll("-", "");
                preferences.applyString("FUJI_CART_ID", cartId);
            } else {
                cartId = storedCartId;
            }
        } else {
            cartId = userSession.getUserUid();
        }
        return cartId;
    }

    public final void handlePrintDeepLink(Activity activity, String deepLinkUrl, String source) {
        String[] parts;
        if (deepLinkUrl.startsWith(deepLinkPrefix)) {
            String concat = TextUtil.concat(new StringBuilder(), deepLinkPrefix, "purchaseprints") + "/";
            parts = deepLinkUrl.split(concat);
        } else {
            parts = deepLinkUrl.split("internal://purchaseprints/");
        }
        String urlPart = "";
        if (parts != null && parts.length > 1) {
            urlPart = parts[1];
        }
        // split always returns at least one element here, so paramParts[0] exists even for an
        // empty urlPart.
        String[] paramParts = urlPart.split("\\?");
        String purchaseId = paramParts[0];
        String subType = null;
        if (1 < paramParts.length) {
            String[] keyValue = paramParts[1].split("=");
            if (1 < keyValue.length) {
                subType = keyValue[1];
            }
        }
        // Logged-in non-DV users first fetch a token on a background task, which then picks the
        // route. DV users and users who are not logged in launch directly.
        if (!userSettings.isDvAccountActive() && tokenProvider.isLoggedIn()) {
            new AuthTokenTask(this, logger, taskScheduler, activity, purchaseId, subType, source, deepLinkUrl).execute(new Void[0]);
        } else {
            buildRequestAndLaunch(activity, purchaseId, subType, source);
        }
    }

    /**
     * Returns false only when the account-content check fails and an error dialog is shown. Every
     * other path returns true, even when a later dialog stops the flow or the launch happens
     * asynchronously.
     */
    public final boolean startPrintShop(PrintShopParams request) {
        // DV accounts skip this check. For other accounts, the items counted here must exist. If
        // they don't, the error depends on whether any media items exist: if so, the "no photos"
        // error is shown, otherwise the "no content" error.
        if (!userSettings.isDvAccountActive() && !(((ClientSyncFolderItemSource) clientSyncSource.getItemsWithoutThumbnails()).getCount() > 0)) {
            if (((ClientSyncFolderItemSource) clientSyncSource.getMediaItems()).getCount() > 0) {
                showErrorDialog(request.getActivity(), null, request.getActivity().getString(R.string.print_shop_no_photos_error), request.getActivity().getString(R.string.ok));
            } else {
                showErrorDialog(request.getActivity(), request.getActivity().getString(R.string.print_shop_no_content_error_title), stringProvider.getStringWithLabel(R.string.print_shop_no_content_error_body), request.getActivity().getString(R.string.print_shop_no_content_error_button));
            }
            return false;
        }
        // With no selected items the service is opened without content tokens, and the request's
        // empty message is passed through.
        if (request.getItems() == null || request.getItems().isEmpty()) {
            logger.d("PrintServiceUtil", "buildAndLaunchPrintShop with null selectedContectTokens");
            launchPrintShopWithItems(request.getActivity(), null, request.getSubtitle(), request.isFlag(), request.getHeader(), request.getEmptyMessage(), request.getTag(), request.getMaxCount(), request);
        } else if (request.getListQuery() != null) {
            if (request.getListQuery().getTypeOfItem().equalsIgnoreCase("GALLERY_ALBUMS")) {
                // This progress dialog is local and is not stored in the dialog field, so
                // hideDialog cannot dismiss it. CartCountCallback dismisses it once the album
                // download finishes.
                Dialog dialog = dialogFactory.createProgressDialog(request.getActivity(), false, null, null);
                dialogFactory.showOnUiThread(request.getActivity(), dialog);
                albumRepository.downloadAlbumPlaylists(request.getItems(), new CartCountCallback(this, dialog, request));
            } else if (!request.getListQuery().getTypeOfItem().equalsIgnoreCase("GALLERY_FLASHBACKS") || request.getRequestCode() == 0) {
                logger.d("PrintServiceUtil", "buildAndLaunchPrintShop with selectedMedia not PB not FB");
                routeSelectedItems(request.getActivity(), request.getFragment(), request.getItems(), request.getSubtitle(), request.isFlag(), request.getHeader(), request.getTag(), request.getMaxCount(), request);
            } else {
                logger.d("PrintServiceUtil", "buildAndLaunchPrintShop with null selectedContectTokens for flashbacks");
                launchPrintShopWithItems(request.getActivity(), null, request.getSubtitle(), request.isFlag(), request.getHeader(), request.getEmptyMessage(), request.getTag(), request.getMaxCount(), request);
            }
        } else {
            // Selected items with no list query are not sent. The service opens without content
            // tokens.
            logger.d("PrintServiceUtil", "buildAndLaunchPrintShop with null selectedContectTokens");
            launchPrintShopWithItems(request.getActivity(), null, request.getSubtitle(), request.isFlag(), request.getHeader(), request.getEmptyMessage(), request.getTag(), request.getMaxCount(), request);
        }
        return true;
    }

    /**
     * Used by AuthTokenTask when no token was obtained. It starts the login activity, whose action
     * is the app's package name plus ".wifilogin", and passes the original deep link and source as
     * extras so the flow can resume after login.
     */
    final void openPrintsAndGiftsDeepLink(Activity activity, String deepLinkUrl, String source) {
        IntentFactory intentFactory = intentProvider;
        String action = schemeResolver.appendToPackageName(".wifilogin");
        Objects.requireNonNull(intentFactory);
        Intent intent = new Intent(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("use_def_res_handler", true);
        intent.putExtra("printsAndGiftsDeepLinkUrl", deepLinkUrl);
        intent.putExtra("printsAndGiftsDeepLinkSource", source);
        activity.startActivity(intent);
    }

    final void launchPrintSession(Activity activity, List<DescriptionItem> items, String source, boolean isMultiple,
            String secondaryLabel, String entryMessage) {
        // Persists an incrementing entry counter. The read-back below returns the value just
        // applied, because apply updates the in-memory preferences at once.
        int printServiceEntryCount = 1 + preferences.getPreferences().getInt("Photo_Service_Entry_Count", 0);
        preferences.getPreferences().edit().putInt("Photo_Service_Entry_Count", printServiceEntryCount).apply();
        ArrayList contentTokens = collectContentTokens(items);
        // Native Share entries skip analytics. Otherwise a multiple-item entry tags the shared
        // event, and a single entry tags the entry event only when it has a source.
        if (!"Native Share".equals(source)) {
            HashMap resourceEventMap = new HashMap();
            int photoServiceEntryCount = preferences.getPreferences().getInt("Photo_Service_Entry_Count", 0);
            resourceEventMap.put("Number of Photos", String.valueOf(contentTokens.size()));
            analytics.setUserAttribute("Print Service Session Count", photoServiceEntryCount, "increment");
            if (isMultiple) {
                analytics.tagEvent(R.string.event_print_shop_items_shared, resourceEventMap);
            } else if (source != null) {
                resourceEventMap.put("Entry Point", source);
                analytics.tagEvent(R.string.event_cloud_print_shop_entry, resourceEventMap);
            }
        }
        boolean isDvLogin = userSettings.isDvAccountActive();
        ArrayList folderItems = new ArrayList();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i = i + 1) {
                CloudItem item = (CloudItem) items.get(i);
                ArrayList attributes = new ArrayList();
                if (item instanceof MediaDescriptionItem) {
                    Attribute widthAttribute = new Attribute();
                    widthAttribute.setName("width");
                    widthAttribute.setValue(String.valueOf(((MediaDescriptionItem) item).getWidth()));
                    attributes.add(widthAttribute);
                    Attribute heightAttribute = new Attribute();
                    heightAttribute.setName("height");
                    heightAttribute.setValue(String.valueOf(((MediaDescriptionItem) item).getHeight()));
                    attributes.add(heightAttribute);
                }
                Attribute orientationAttribute = new Attribute();
                orientationAttribute.setName("orientation");
                orientationAttribute.setValue(((DescriptionItem) item).getExifOrientation());
                attributes.add(orientationAttribute);
                if (item.getChecksum() != null) {
                    lastChecksum = item.getChecksum();
                }
                lastChecksum = lastChecksum;
                folderItems.add(new SelveTroItem(item.getContentToken(), item.getChecksum(), item.getName(), item.getSize(), item.getDateCreated(), item.getDateTaken(), lastChecksum, attributes));
            }
        }
        // DV accounts get a plain request for their stored cart id. Other accounts get a detailed
        // request carrying the content tokens, the source and labels, and the user uid as the cart
        // id.
        if (isDvLogin) {
            String cartId = getCartId(isDvLogin);
            printSession = printSessionFactory.createRequest(isDvLogin, cartId);
        } else {
            RequestBuilder printSessionFactory = this.printSessionFactory;
            String cartId2 = getCartId(isDvLogin);
            featureCheckerProvider.get().isSelveTroEnabled();
            printSession = printSessionFactory.createDetailedRequest(contentTokens, source, secondaryLabel, entryMessage, isDvLogin, cartId2);
        }
        // The new session replaces printSession, so the next launchPrintShopWithItems closes it
        // first. The calling screen is then cleaned up.
        printSession.bindActivity(activity);
        logger.d("PrintServiceUtil", "just launched the Print Service");
        finishPrintShopActivity(activity);
    }

    /**
     * Each check is independent, so an activity matching several types gets each treatment. It can
     * be finished, refreshed, and have its grid action mode exited.
     */
    final void finishPrintShopActivity(Activity activity) {
        if (activity instanceof PrintShopCloudActivity) {
            activity.finish();
        }
        if (activity instanceof Refreshable) {
            ((Refreshable) activity).onRefresh();
        }
        if (activity instanceof GridListViewPager) {
            GridListViewPagerFragment gridFragment = ((GridListViewPager) activity).getGridFragment();
            if (gridFragment != null) {
                gridFragment.exitActionMode();
            }
        }
        if (activity instanceof BottomBarActivity) {
            GridListViewPagerFragment gridFragment6 = ((BottomBarActivity) activity).getGridListViewPagerFragment();
            if (gridFragment6 != null) {
                gridFragment6.exitActionMode();
            }
        }
    }

    /**
     * Does nothing without an activity. The title may be null, as in the "no photos" error. The
     * dialog cannot be cancelled, so only its button closes it.
     */
    final void showErrorDialog(Activity activity, String title, String message, String buttonText) {
        if (activity != null) {
            MultiActionClickListener listener = new MultiActionClickListener(activity, 1);
            Dialog dialog = dialogFactory.createAlertDialog(activity, title, message, buttonText, listener);
            dialog.setCancelable(false);
            dialog.setOwnerActivity(activity);
            dialogFactory.showOnUiThread(activity, dialog);
        }
    }

    /**
     * The dialog cannot be cancelled, so the flow continues only through the
     * PrintDialogClickListener button. If the checks below fail, nothing is shown and the flow
     * simply stops.
     */
    public final void showConfirmDialog(Activity activity, Fragment fragment, int titleResId,
            String message, int buttonTextResId, List<DescriptionItem> items, String source, boolean isFlag,
            String header, String tag, int maxCount, PrintShopParams request) {
        // Shown only when there is no fragment or the fragment is still added, which avoids
        // showing a dialog for a detached fragment.
        boolean isFragmentValid = fragment == null || (fragment != null && fragment.isAdded());
        if (activity != null && isFragmentValid == true) {
            DialogInterface.OnClickListener listener = new PrintDialogClickListener(this, items, activity, source, isFlag, header, tag, maxCount, request);
            Dialog dialog = dialogFactory.createAlertDialog(activity, activity.getString(titleResId), message, activity.getString(buttonTextResId), listener);
            dialog.setCancelable(false);
            dialog.setOwnerActivity(activity);
            dialogFactory.showOnUiThread(activity, dialog);
        }
    }

    public final boolean isSessionActive() {
        return printShopHost.isActive();
    }

    protected final void hideDialog(Activity activity) {
        dialogFactory.dismissOnUiThread(activity, dialog);
    }

    public final void onHostResume(Activity activity) {
        printShopHost.onAttach(activity);
    }

    public final void onHostViewCreated(Activity activity, View view) {
        printShopHost.onBind(activity, view);
    }

    /**
     * Upper bound on printable pictures applied by routeSelectedItems and quoted in its
     * max-pictures message.
     */
    public final int getMaxPictureCount() {
        return userSettings.getMaxPhotos2();
    }

    /**
     * Same item-count test that startPrintShop applies to non-DV accounts before launching.
     */
    public final boolean hasClientSyncContent() {
        return ((ClientSyncFolderItemSource) clientSyncSource.getItemsWithoutThumbnails()).getCount() > 0;
    }
}
