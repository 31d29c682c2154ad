/*
 * Answers requests that arrive as Android Messages from a third-party SDK, on the looper of the
 * HandlerThread given at construction. handleMessage switches on message.what, fills one reply
 * Bundle and sends it to message.replyTo under the same code. Codes 5000 and 6000 instead start an
 * image load and reply later from a callback through sendBitmapReply. Image loads try the cached
 * thumbnail path first with tryLocalImage and fall back to loadRemoteImage, both going through
 * ThumbnailLoader with a callback wrapper. Every reply passes through sendReply, which attaches
 * the bundle and logs a RemoteException instead of throwing it.
 */
package fuji.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import apiconfig.ApiConfigManager;
import apiconfig.FeatureChecker;
import app.cloud.items.ItemCursor;
import app.cloud2.Customer;
import app.cloud2.MediaItem;
import app.cloud2.SharedMediaMap;
import app.feature.BundleFactory;
import app.share.ShareProvider;
import auth2.AuthSession;
import clientsync.ClientSyncRepository;
import clock.TextComparator;

import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLinkProvider;
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailLoader;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.FileSelveTroTable;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultUris.VaultPathUris;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit;
import com.minonia.mobilecomponents.android.ixvavio.repo.ContentType;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.salt.Thumbnail;
import com.minonia.syncdrive.android.image.util.ImageLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Every collaborator is injected through the constructor and held final; only requestData changes,
 * being replaced on each handled message.
 */
public final class FujiServiceHandler extends Handler {
    /**
     * Bundle of the message being handled, overwritten at the start of every handleMessage call.
     * The image callbacks capture token and messenger as locals, so a later request replacing this
     * field does not change what an earlier pending load replies with.
     */
    Bundle requestData;
    private final VaultPathUris vaultPathUris;
    private final BundleFactory bundleFactory;
    private final AuthSession authSession;
    private final DataConverter dataConverter;
    private final TextComparator textComparator;
    private final ThumbnailLinkProvider thumbnailLinkProvider;
    private final Logger logger;
    private final ThumbnailLoader thumbnailLoader;
    private final ApiConfigManager apiConfigManager;
    private final FileSelveTroTable fileSelveTroTable;
    private final ShareProvider shareProvider;
    private final ClientSyncRepository clientSyncRepository;
    /**
     * get() is called only when a code 8000 request arrives, not at construction.
     */
    private final javax.inject.Provider<FeatureChecker> featureCheckerProvider;

    public FujiServiceHandler(Context context, VaultPathUris vaultPathUris, BundleFactory bundleFactory, AuthSession authSession, DataConverter dataConverter, HandlerThread handlerThread, TextComparator textComparator, ThumbnailLinkProvider thumbnailLinkProvider, Logger logger, ThumbnailLoader thumbnailLoader, ClientSyncRepository clientSyncRepository, ApiConfigManager apiConfigManager, FileSelveTroTable fileSelveTroTable, ShareProvider shareProvider, javax.inject.Provider<FeatureChecker> featureCheckerProvider) {
        // Binding to this thread's looper makes handleMessage run on that HandlerThread, so
        // requests are handled one at a time in arrival order.
        super(handlerThread.getLooper());
        new WeakReference<>(context);
        this.vaultPathUris = vaultPathUris;
        this.bundleFactory = bundleFactory;
        this.authSession = authSession;
        this.dataConverter = dataConverter;
        this.textComparator = textComparator;
        this.thumbnailLinkProvider = thumbnailLinkProvider;
        this.logger = logger;
        this.thumbnailLoader = thumbnailLoader;
        this.apiConfigManager = apiConfigManager;
        this.fileSelveTroTable = fileSelveTroTable;
        this.shareProvider = shareProvider;
        this.clientSyncRepository = clientSyncRepository;
        this.featureCheckerProvider = featureCheckerProvider;
    }

    /**
     * Looks up the cached thumbnail path for the checksum; if one exists it starts a load from
     * that URI and returns true, otherwise it returns false so the caller falls back to
     * loadRemoteImage. A true result only means a load was started; its outcome reaches
     * imageCallback later through LocalImageErrorCallback.
     */
    private final boolean tryLocalImage(String checksum, ImageLoadCallback imageCallback, int width, int height) {
        Path path = this.thumbnailLinkProvider.getThumbnailPath(checksum, ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE);
        String localPath = path.getPath();
        // TextUtils.isEmpty treats both null and "" as no cached copy.
        if (!TextUtils.isEmpty(localPath)) {
            this.logger.d("CloudInterfaceFujiServiceHandler", "get local image %s", path);
            // Arguments go in as (height, width), the reverse of this method's parameter order; a
            // request of width 320 and height 240 builds Thumbnail(240, 320).
            Thumbnail thumbnail = new Thumbnail(height, width);
            PictureDescriptionItem picture = new PictureDescriptionItem();
            picture.setUri(path.getPath());
            picture.setChecksum(checksum);
            this.thumbnailLoader.loadByThumbnail(picture, thumbnail, new LocalImageErrorCallback(imageCallback));
            return true;
        }
        return false;
    }

    /**
     * Attaches data to the message and sends it to the SDK's Messenger; a RemoteException is
     * logged and dropped, so a failed reply never stops the handler from taking the next request.
     */
    private final void sendReply(Messenger messenger, Message message, Bundle data) {
        message.setData(data);
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            this.logger.e("CloudInterfaceFujiServiceHandler", "Exception on sending reply to third party", e, new Object[0]);
        }
    }

    /**
     * Builds a picture item carrying only the checksum and no URI, and asks ThumbnailLoader for it
     * at the given size; the result reaches imageCallback through RemoteImageErrorCallback.
     * Thumbnail again takes height before width.
     */
    final void loadRemoteImage(String checksum, int width, int height, ImageLoadCallback imageCallback) {
        Thumbnail thumbnail = new Thumbnail(height, width);
        PictureDescriptionItem picture = new PictureDescriptionItem();
        picture.setChecksum(checksum);
        this.thumbnailLoader.loadByThumbnail(picture, thumbnail, new RemoteImageErrorCallback(imageCallback));
    }

    /**
     * Packs a loaded bitmap and its request token into a fresh bundle under keys chosen by the
     * code: 5000 uses the thumbnail keys, 6000 the preview keys, and any other code is logged and
     * nothing is sent.
     */
    final void sendBitmapReply(int what, Bitmap bitmap, String token, Messenger messenger) {
        String bitmapKey;
        String tokenKey;
        Bundle bundle = com.google.android.gms.cast.b_2.a(this.bundleFactory);
        if (what != 5000) {
            if (what != 6000) {
                this.logger.d("CloudInterfaceFujiServiceHandler", "Wrong bitmap response type : %d", what);
                return;
            }
            bitmapKey = "preview_bitmap_key";
            tokenKey = "preview_token_key";
        } else {
            bitmapKey = "thumbnail_bitmap_key";
            tokenKey = "thumbnail_token_key";
        }
        bundle.putParcelable(bitmapKey, bitmap);
        bundle.putString(tokenKey, token);
        // The reply carries the request's own code, so the SDK can match it to its request by code
        // plus token.
        Message responseMessage = Message.obtain(null, what);
        if (responseMessage != null) {
            sendReply(messenger, responseMessage, bundle);
        }
    }

    // Handles a request from the third-party SDK by message code and answers through message.replyTo.
    @Override
    public final void handleMessage(Message message) {
        Message reply;
        // Every answering branch uses this Messenger, including the deferred image callbacks.
        Messenger messenger = message.replyTo;
        Bundle data = message.getData();
        // The branches below read request fields from this field rather than from the local.
        this.requestData = data;
        // Read only by the code 0 branch.
        String apiKey = data.getString("api_key");
        // All branches write into this one bundle; it is sent only if reply ends up non-null.
        Bundle tempBundle = com.google.android.gms.cast.b_2.a(this.bundleFactory);
        int what = message.what;
        if (what != 0) {
            // Stays null for 5000, 6000 and unsupported codes, so no immediate reply goes out for
            // them.
            Message nextMessage = null;
            if (what == 1000) {
                this.logger.d("CloudInterfaceFujiServiceHandler", "send MediaProviderInfo back to SDK");
                // Only setId and setFolder take values, the API URI and the FileSelveTro URI as
                // strings; the other setters take no arguments.
                MediaItem item = new MediaItem();
                item.setIdColumn();
                item.setChecksumColumn();
                item.setContentTokenColumn();
                item.setExtensionColumn();
                item.setHeightColumn();
                item.setNameColumn();
                item.setSizeColumn();
                item.setTimelineDateColumn();
                item.setVersionCreatedColumn();
                item.setWidthColumn();
                item.setSquareThumbnailColumn();
                item.setAspectThumbnailColumn();
                item.setId(this.vaultPathUris.getApiUri().toString());
                item.setFolder(this.fileSelveTroTable.getFileSelveTroUri().toString());
                item.setSelveTroDateColumn();
                item.setKind();
                item.setOrientationColumn();
                tempBundle.putParcelable("media_provider_information", item);
                nextMessage = Message.obtain(null, 1000);
            } else if (what != 2000) {
                if (what == 3000) {
                    Customer customer = new Customer();
                    customer.setDummyLcid();
                    customer.setDummyMdn();
                    tempBundle.putParcelable("customer", customer);
                    nextMessage = Message.obtain(null, 3000);
                } else if (what != 4000) {
                    if (what == 5000) {
                        // 5000 replies asynchronously with a bitmap sized by the API config's
                        // recipe width and height.
                        String token = this.requestData.getString("thumbnail_token_key");
                        String checksum = this.requestData.getString("thumbnail_checksum_key");
                        this.logger.d("CloudInterfaceFujiServiceHandler", "got thumbnail request : %s", token);
                        // exc is ignored; the reply is sent with whatever bitmap the loader
                        // passed.
                        ImageLoadCallback cb = new ImageLoadCallback() {
                            @Override
                            public final void onImageLoaded(Bitmap bitmap, Exception exc) {
                                FujiServiceHandler.this.logger.d("CloudInterfaceFujiServiceHandler", "send thumbnail back to SDK : %s", token);
                                FujiServiceHandler.this.sendBitmapReply(5000, bitmap, token, messenger);
                            }
                        };
                        int recipeWidth = this.apiConfigManager.getRecipeWidth();
                        int recipeHeight = this.apiConfigManager.getRecipeHeight();
                        // Local cache first; only when no cached path exists does the load go
                        // through loadRemoteImage.
                        if (!tryLocalImage(checksum, cb, recipeWidth, recipeHeight)) {
                            String thumbnailUrl = this.thumbnailLinkProvider.getThumbnailUrl(token, recipeWidth, recipeHeight);
                            this.logger.d("CloudInterfaceFujiServiceHandler", "get remote thumbnail %s", thumbnailUrl);
                            loadRemoteImage(checksum, recipeWidth, recipeHeight, cb);
                        }
                    } else if (what == 6000) {
                        // 6000 mirrors 5000 with the preview keys and a fixed 1080 by 1080 size in
                        // place of the recipe dimensions.
                        String token = this.requestData.getString("preview_token_key");
                        String checksum = this.requestData.getString("preview_checksum_key");
                        this.logger.d("CloudInterfaceFujiServiceHandler", "got preview image request : %s", token);
                        ImageLoadCallback callBack = new ImageLoadCallback() {
                            @Override
                            public final void onImageLoaded(Bitmap bitmap, Exception exc) {
                                FujiServiceHandler.this.logger.d("CloudInterfaceFujiServiceHandler", "send preview image back to SDK : %s", token);
                                FujiServiceHandler.this.sendBitmapReply(6000, bitmap, token, messenger);
                            }
                        };
                        if (!tryLocalImage(checksum, callBack, 1080, 1080)) {
                            String previewUrl = this.thumbnailLinkProvider.getPreviewUrl(token);
                            this.logger.d("CloudInterfaceFujiServiceHandler", "get remote preview %s", previewUrl);
                            loadRemoteImage(checksum, 1080, 1080, callBack);
                        }
                    } else if (what != 7000) {
                        if (what != 8000) {
                            // Unknown codes are only logged; nextMessage stays null, so the SDK
                            // gets no reply.
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("The message ");
                            stringBuilder.append(message.what);
                            stringBuilder.append(" is not supported");
                            this.logger.d("CloudInterfaceFujiServiceHandler", "%s", stringBuilder.toString());
                        } else {
                            // 8000 reports isSelveTroEnabled under print_folder_flag.
                            tempBundle.putBoolean("print_folder_flag", this.featureCheckerProvider.get().isSelveTroEnabled());
                            nextMessage = Message.obtain(null, 8000);
                        }
                    } else {
                        // 7000 answers with isNetworkReady stored under pin_mismatch_key.
                        tempBundle.putBoolean("pin_mismatch_key", this.apiConfigManager.isNetworkReady());
                        nextMessage = Message.obtain(null, 7000);
                    }
                } else {
                    // Unlike 5000, 4000 sends no bitmap: it resolves a thumbnail URL synchronously
                    // and returns it with the token.
                    String token = this.requestData.getString("thumbnail_token_key");
                    String checksum = this.requestData.getString("thumbnail_checksum_key");
                    boolean square = this.requestData.getBoolean("thumbnail_square_key");
                    this.logger.d("CloudInterfaceFujiServiceHandler", "got Thumbnail request : %s", token);
                    // The third argument is the negation of thumbnail_square_key: a square request
                    // (true) passes false, and a missing key reads as false from getBoolean and so
                    // passes true.
                    String resolveThumbnailUrl = this.thumbnailLinkProvider.resolveThumbnailUrl(checksum, token, !square);
                    tempBundle.putString("thumbnail_uri_key", resolveThumbnailUrl);
                    tempBundle.putString("thumbnail_token_key", token);
                    nextMessage = Message.obtain(null, 4000);
                    this.logger.d("CloudInterfaceFujiServiceHandler", "send Thumbnail back to SDK : %s", token);
                }
            } else {
                this.logger.d("CloudInterfaceFujiServiceHandler", "send Share back to SDK");
                // Selected content tokens pick repository items by CONTENT_TOKEN with no limit;
                // tokens matching no item add no entry, so the share list can be shorter than the
                // selection.
                ArrayList<String> selectedTokens = this.requestData.getStringArrayList("selected_media_content_tokens");
                ItemCursor itemCursor = this.clientSyncRepository.queryItems(Collections.emptySet(), Collections.emptySet(), StringFieldMatcher.Companion.inField(ItemField.CONTENT_TOKEN, selectedTokens), Matcher.EMPTY, Limit.Companion.getUNLIMITED());
                ArrayList<ClientSyncFolderItem> models = (ArrayList<ClientSyncFolderItem>) (ArrayList) this.clientSyncRepository.toModels(itemCursor);
                ArrayList collection = new ArrayList<>();

                for (ClientSyncFolderItem clientSyncFolderItem : models) {
                    PictureDescriptionItem pictureDescriptionItem = new PictureDescriptionItem();
                    long size = clientSyncFolderItem.getSize();
                    String name = clientSyncFolderItem.getName();
                    String format = String.format("%s%s:%s", "dv-file://", this.authSession.getUserUid(), this.dataConverter.encodePath(String.format("%s%s/%s", clientSyncFolderItem.getRepository(), clientSyncFolderItem.getParentPath(), name)));
                    pictureDescriptionItem.setFileName(name);
                    pictureDescriptionItem.setTitle(name);
                    pictureDescriptionItem.setContentToken(clientSyncFolderItem.getContentToken());
                    pictureDescriptionItem.setContentType(new ContentType(clientSyncFolderItem.getMimeType(), size));
                    pictureDescriptionItem.setSize(size);
                    pictureDescriptionItem.setUri(format);
                    collection.add(pictureDescriptionItem);
                }

                // The share provider turns the collected descriptions into one parcelable; the
                // cast requires createIntent to return a SharedMediaMap here.
                tempBundle.putParcelable("share", (SharedMediaMap) this.shareProvider.createIntent(collection));
                nextMessage = Message.obtain(null, 2000);
            }
            reply = nextMessage;
        } else {
            // Handshake: third_party_token is added only when api_key is "dev" and library_version
            // is exactly 4; getInt yields 0 for a missing key, so such a request gets a code 0
            // reply without the token.
            int libraryVersion = this.requestData.getInt("library_version");
            if (apiKey != null && 4 == libraryVersion && "dev".equals(apiKey)) {
                tempBundle.putString("third_party_token", "dummy third party token");
            }
            reply = Message.obtain(null, 0);
        }
        // Message.obtain always returns a message, so reply is null only when a branch left
        // nextMessage unset.
        if (reply != null) {
            sendReply(messenger, reply, tempBundle);
        }
    }
}
