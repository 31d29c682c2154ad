/*
 * Decides how a description item is opened and carries the open through. openItem and viewItem set
 * the shared MIME type. They either hand the item to a visitor or ask the thumbnail manager for a
 * locally cached copy. ThumbnailLoadListener receives that answer and either launches a viewer
 * through startViewActivity or falls back to startDownload. startDownload queues the file with the
 * ad hoc downloader and shows a progress dialog; its callback opens the downloaded file or, in
 * get-content picker mode, hands the path to the host. populateMenu and hasAppToOpen choose
 * context-menu actions from the item type and the installed viewers.
 */
package app.share.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.DocumentDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.NotSupportedDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.SongDescriptionItem;
import com.bridato.syncdrive.android.model.network.ConnectionWrapper;
import com.bridato.syncdrive.android.model.thumbnails.LocalThumbnailSource;
import com.bridato.syncdrive.android.model.transport.AdHocDownloader;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.FileUriHelper;
import com.bridato.syncdrive.android.model.util.MediaTypeClassifier;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.bridato.syncdrive.android.ui.gui.fragments.DataViewListener;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManager;
import com.minonia.mobilecomponents.android.thumbnailmanager.ThumbnailCacheManagerImpl;
import com.minonia.pcloud.android.syncdrive.R;

import app.download.FileDownloader.TransferProgress;
import app.download.DownloadTransport;
import app.thumbnails.DescriptionFilesVisitor;
import app.toast.ToastHelper;
import app.analytics5.AnalyticsService;
import apiconfig.SncConfigManager;
import host.ActivityHost;
import permission.PermissionManager;
import remote.description.FileCache;
import transfer.TransferStats;
import javax.inject.Provider;

import java.util.List;

import lombok.SneakyThrows;

@AutoFactory(allowSubclasses = true)
public final class ItemOpener {

  /**
   * Static, so every instance shares it. The last openItem or viewItem call decides the type that
   * startViewActivity puts on the intent; a download puts back the type of its own item.
   */
  private static String currentMimeType;
  /**
   * Passed into every value load request built here or in ThumbnailLoadListener.
   */
  final LocalThumbnailSource thumbnailConfig;
  final Logger logger;
  final Provider<ThumbnailCacheManager> thumbnailManagerProvider;
  final MediaTypeClassifier extensionMapper;
  /**
   * Shared with the cancel listeners, which call cancelDownload with the same bundle and callback
   * that were enqueued.
   */
  final AdHocDownloader downloader;
  /**
   * Progress dialog of the latest download; startDownload dismisses the previous one before
   * replacing it, and the result and error callbacks dismiss it.
   */
  Dialog dialog;
  /**
   * Set by either cancel listener and cleared at the start of each download; in picker mode the
   * error callback passes it to onLoadingChanged.
   */
  boolean cancelled;
  /**
   * Last item handed to openItem or viewItem.
   */
  DescriptionItem currentItem;
  final FileUriHelper uriFactory;
  /**
   * Used by ResponseRunnable to resolve a cached local path to a Path.
   */
  final DownloadTransport pathLookup;
  final ActivityHost host;
  /**
   * Reused for every launch: setDataAndType replaces data and type each time, while addFlags only
   * ORs flags in, so the flag set is the same after the first call.
   */
  private final Intent viewIntent = new Intent(Intent.ACTION_VIEW);
  private final FileCache mimeTypeResolver;
  private final MenuHelper menuHelper;
  private final DialogFactory dialogFactory;
  private final ToastHelper toaster;
  private final PermissionManager storagePermission;
  /**
   * Receives the outcome of every request made by buildLoadRequest and by
   * loadThumbnailAfterDownload.
   */
  protected ThumbnailCacheManager.ThumbnailCallback loadListener = new ThumbnailLoadListener(this);
  private final SncConfigManager downloadUrlProvider;
  private final AnalyticsService analytics;
  private final DataStorage fileNameResolver;
  private final DataConverter sizeFormatter;

  public ItemOpener(
      final @Provided Logger logger,
      final @Provided Provider<ThumbnailCacheManager> thumbnailManagerProvider,
      final @Provided FileCache mimeTypeResolver,
      final @Provided MediaTypeClassifier extensionMapper,
      final @Provided AdHocDownloader downloader,
      final @Provided MenuHelper menuHelper,
      final @Provided DialogFactory dialogFactory,
      final @Provided ToastHelper toaster,
      final @Provided SncConfigManager downloadUrlProvider,
      final @Provided DataConverter sizeFormatter,
      final @Provided AnalyticsService analytics,
      final @Provided FileUriHelper uriFactory,
      final @Provided DataStorage fileNameResolver,
      final @Provided PermissionManager storagePermission,
      final ActivityHost host,
      final LocalThumbnailSource thumbnailConfig,
      final @Provided DownloadTransport pathLookup) {
    this.logger = logger;
    this.thumbnailManagerProvider = thumbnailManagerProvider;
    this.mimeTypeResolver = mimeTypeResolver;
    this.extensionMapper = extensionMapper;
    this.downloader = downloader;
    this.menuHelper = menuHelper;
    this.dialogFactory = dialogFactory;
    this.toaster = toaster;
    this.downloadUrlProvider = downloadUrlProvider;
    this.analytics = analytics;
    this.uriFactory = uriFactory;
    this.sizeFormatter = sizeFormatter;
    this.fileNameResolver = fileNameResolver;
    this.storagePermission = storagePermission;
    this.host = host;
    this.thumbnailConfig = thumbnailConfig;
    this.pathLookup = pathLookup;
  }

  /**
   * Chooses menu entries by item kind. Songs get play, info and delete entries and lose any share
   * entry. Movies and pictures get the openable set with -1 as label argument. Any other item that
   * is a txt stream or has a viewer gets the openable set with an Open label, but only if it is a
   * document or a txt unsupported item. Everything else gets the unopenable set, with fake passed
   * through.
   */
  public final void populateMenu(final DescriptionItem item, final Menu menu, final boolean fake) {
    if (item instanceof SongDescriptionItem) {
      menu.add(0, R.id.context_open, 0, R.string.songs_context_play).setShowAsAction(0);
      menu.add(0, R.id.context_info, 3, R.string.context_menu_info).setIcon(R.drawable.asset_action_info)
          .setShowAsAction(0);
      menu.add(0, R.id.context_delete, 120, R.string.context_menu_delete)
          .setIcon(R.drawable.asset_action_delete).setShowAsAction(0);
      // A share entry may already be in the menu; hiding and disabling it keeps it from showing or
      // firing for songs.
      final MenuItem shareItem = menu.findItem(R.id.context_share);
      if (shareItem != null) {
        shareItem.setVisible(false);
        shareItem.setEnabled(false);
      }
    } else if (item instanceof MovieDescriptionItem) {
      menuHelper.addOpenableItems(menu, -1);
    } else if (item instanceof PictureDescriptionItem) {
      menuHelper.addOpenableItems(menu, -1);
    } else if (isTxtFile(item) || hasAppToOpen(logger, item.getMimeType(), host.getActivity(), mimeTypeResolver, item.getExtension(), item.getFileName())) {
      // An item that has a viewer but is of another kind still falls to the unopenable set.
      if (item instanceof DocumentDescriptionItem || (item instanceof NotSupportedDescriptionItem && isTxtFile(item))) {
        menuHelper.addOpenableItems(menu, R.string.context_menu_open);
      } else {
        menuHelper.addUnopenableItems(menu, fake);
      }
    } else {
      menuHelper.addUnopenableItems(menu, fake);
    }
  }

  /**
   * With an activity, dismissal is delegated to the dialog factory on the UI thread; without one,
   * a direct dismiss is tried and any failure is only logged.
   */
  public final void dismissDialog() {
    if (host != null && host.getActivity() != null) {
      dialogFactory.dismissOnUiThread(host.getActivity(), dialog);
    } else if (dialog != null) {
      try {
        dialog.dismiss();
      } catch (final Exception e) {
        logger.d("c", "dismissDialog: Could not dismiss dialog");
      }
    } else {
      logger.d("c", "dismissDialog: Dialog is null, ignoring.");
    }
  }

  /**
   * True only when the host's extras flag is set and the host implements DataViewListener. That is
   * what makes the DataViewListener casts in this package valid wherever they follow this check. A
   * missing host or missing extras gives false.
   */
  protected final boolean isPickerForGetContent() {
    final BaseBundle extras = host != null ? host.getExtras() : null;
    final boolean isPickerForGetContent = extras != null
        && extras.getBoolean("is_picker_for_get_content", false);
    return isPickerForGetContent && host instanceof DataViewListener;
  }

  /**
   * Uses the thumbnail manager only when an external viewer exists; otherwise the visitor decides.
   * The request carries the item itself as its result so ThumbnailLoadListener can reach it again.
   * The static MIME type set here is read later by startViewActivity.
   */
  public final void openItem(final DescriptionItem item, final DescriptionFilesVisitor visitor) {
    this.currentItem = item;
    if (currentItem != null) {
      // Lets the host prepare before any branch runs, even when the item ends at the visitor.
      host.prepareToOpen();
      currentMimeType = currentItem.getContentType().getType();
      // No content type means there is nothing to match a viewer against.
      if (currentMimeType == null) {
        currentItem.acceptVisitor(visitor, null);
      } else if ("application/octet-stream".equals(currentMimeType)) {
        final String ext = this.currentItem.getExtension();
        // only generic streams that look like documents are opened with an external app
        final boolean isDocumentStream = !mimeTypeResolver.isImageExtension(ext)
            && !mimeTypeResolver.isVideoExtension(ext)
            && !mimeTypeResolver.isAudioExtension(ext)
            && mimeTypeResolver.isDocumentExtension(ext);
        if (isDocumentStream) {
          // The static type is replaced with the extension's own type, so a later view intent
          // carries that type rather than the generic stream type.
          currentMimeType = mimeTypeResolver.getMimeTypeFromExtension(this.currentItem.getExtension());
          if (hasAppToOpen(logger, currentMimeType, host.getActivity(), mimeTypeResolver, this.currentItem.getExtension(), this.currentItem.getFileName())) {
            final ThumbnailCacheManagerImpl.ThumbnailRequest request = buildLoadRequest(item);
            request.setResult(item);
            thumbnailManagerProvider.get().load(request);
          } else {
            this.currentItem.acceptVisitor(visitor, null);
          }
        } else {
          this.currentItem.acceptVisitor(visitor, null);
        }
      } else if (currentItem instanceof DocumentDescriptionItem || currentItem instanceof NotSupportedDescriptionItem) {
        if (hasAppToOpen(logger, currentMimeType, host.getActivity(), mimeTypeResolver, this.currentItem.getExtension(), this.currentItem.getFileName())) {
          // Analytics fire only for items whose adapter type is "ALL", and the page name is added
          // only when an activity is present.
          if (this.currentItem.getAdapterType() != null && this.currentItem.getAdapterType().equals("ALL")) {
            final androidx.collection.ArrayMap<String, String> eventProperties = new androidx.collection.ArrayMap<>();
            eventProperties.put("Media Type", "Documents");
            if (null != host && null != host.getActivity()) {
              eventProperties.put("Page", host.getActivity().getString(R.string.screen_all_files));
            }
            analytics.logEvent(R.string.event_media_open, eventProperties);
          }
          final ThumbnailCacheManagerImpl.ThumbnailRequest request = buildLoadRequest(item);
          request.setResult(item);
          thumbnailManagerProvider.get().load(request);
        } else {
          this.currentItem.acceptVisitor(visitor, null);
        }
      } else {
        this.currentItem.acceptVisitor(visitor, null);
      }
    }
  }

  /**
   * Declares ModelException; @SneakyThrows is kept. A null item is ignored. An empty content
   * type falls back to the platform extension map. With no type and no picker mode the call
   * throws.
   */
  @SneakyThrows
  public final void viewItem(final DescriptionItem item) throws ModelException {
    if (item != null) {
      this.currentItem = item;
      currentMimeType = item.getContentType().getType();
      if (TextUtils.isEmpty(currentMimeType)) {
        final String extension = item.getExtension();

        // fall back to the platform's extension to MIME type mapping
        currentMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        if (currentMimeType != null) {
          logger.d("c", "mimetype = %s", currentMimeType);
        }
      }
      // Unlike openItem, no viewer check is made: a load is requested whenever a type is known or
      // the host is a picker, which needs only the file.
      final boolean isPickerForGetContent = isPickerForGetContent();
      // For example, an item with an empty content type and extension "pdf" gets the platform's
      // PDF type and is loaded; an unknown extension outside picker mode throws below.
      if (isPickerForGetContent || !TextUtils.isEmpty(currentMimeType)) {
        final ThumbnailCacheManagerImpl.ValueLoadRequest request = buildLoadRequest(item);
        request.setResult(item);
        if (isPickerForGetContent) {
          // picker mode only accepts a local file
          request.setCheckType(ThumbnailCacheManagerImpl.ValueLoadRequest.ImageValueCheckType.LOCAL_PATH_ONLY);
        }
        thumbnailManagerProvider.get().load(request);
      } else {
        throw new ModelException("err_illegalargument", "Can not determine MIME type, can not open item");
      }
    }
  }

  /**
   * Builds a GET request keyed by the item uid, with the value type chosen from the extension, no
   * cached path, the item size and loadListener as callback. Callers set the item as result so the
   * listener can recover it.
   */
  final ThumbnailCacheManagerImpl.ValueLoadRequest buildLoadRequest(final DescriptionItem item) {
    return new ThumbnailCacheManagerImpl.ValueLoadRequest(item.getItemUid(), extensionMapper.getThumbnailValueType(item.getExtension()),
        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.GET, null, item.getSize(), loadListener, thumbnailConfig);
  }

  /**
   * Launches a viewer for the uri using the static type: either from the last open, or restored by
   * a download's callback. A null uri or a missing activity launches nothing, and a launch failure
   * is logged rather than thrown.
   */
  protected final void startViewActivity(final Uri uri) {
    if (uri == null) {
      logger.e("c", "uri is null");
      return;
    }
    viewIntent.setDataAndType(uri, currentMimeType);
    // NEW_TASK with CLEAR_TASK starts the viewer in a fresh task, GRANT_READ_URI_PERMISSION lets
    // it read the uri, and EXCLUDE_FROM_RECENTS keeps that task out of the recents list.
    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    viewIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    final Activity activity = host.getActivity();
    if (activity != null) {
      try {
        activity.startActivityForResult(viewIntent, 2);
      } catch (final Exception e) {
        logger.e("c", "Error Occurred", e);
      }
    }
  }

  /**
   * Queues a one-off download of the item into the cache folder and ties a progress dialog and
   * callback to it. In picker mode a new download is refused while any is running, and the host is
   * told of the selection and later of the path. The picker dialog also shows name, size,
   * percentage and a cancel button. Otherwise the finished file is opened with startViewActivity
   * and a toast announces the preparation.
   */
  protected final void startDownload(final DescriptionItem item) {
    final boolean isPickerForGetContent = isPickerForGetContent();
    String title = null;
    String cancelButtonLabel = null;
    String dialogText = null;
    if (isPickerForGetContent) {
      // A running download blocks a new one in picker mode: the host is told loading stopped and
      // nothing is queued.
      if (downloader.getDownloadCount() != 0) {
        ((DataViewListener) host).onLoadingChanged(false);
        return;
      } else {
        ((DataViewListener) host).onDescriptionSelected(item);
      }
    }
    // Reset before the cancel listeners for this download can set it.
    cancelled = false;
    final Bundle b = new Bundle();
    // A non-null short download URL means the item is fetched by URL. The full URL is rebuilt with
    // the address and uid from the item's connection wrapper; either may stay null when its
    // provider is absent. Otherwise the id path is used.
    final String shortPath = item.getDownloadUrl(downloadUrlProvider);
    if (shortPath != null) {
      final ConnectionWrapper cw = (ConnectionWrapper) item.getMediaImageFactory();
      final Provider<String> dvAddressProvider = cw.getDvAddressProvider();
      final Provider<String> uidProvider = cw.getUidProvider();
      String dvAddress = null;
      String uid = null;
      if (dvAddressProvider != null) {
        dvAddress = dvAddressProvider.get();
      }
      if (uidProvider != null) {
        uid = uidProvider.get();
      }
      b.putString("path", item.getDownloadUrl(downloadUrlProvider, dvAddress, uid));
    } else {
      b.putString("path", item.getIdPathFile());
    }
    // The bundle describes the whole download: the downloader gets it on enqueue, and the cancel
    // listeners pass the same instance to cancelDownload.
    b.putString("item_type", "DOCUMENT");
    b.putString("itemUid", item.getItemUid());
    b.putString("content_token", item.getContentToken());
    b.putString("title", item.getTitle());
    b.putString("name", item.getFileName());
    // Size comes from the content type, not getSize, and is also what the picker dialog shows.
    b.putLong("size", item.getContentType().getSize());

    final boolean hasContentPermission = false;
    b.putBoolean("content_permission", hasContentPermission);

    b.putBoolean("permission_detail", item.getPending());

    if (!TextUtils.isEmpty(item.getShareUid())) {
      b.putString("share_uid", item.getShareUid());
      b.putBoolean("is_public_share", item.isPublicShare());
    }
    if (!TextUtils.isEmpty(item.getServer())) {
      b.putString("server", item.getServer());
    }
    // Only picker downloads are marked pausable, matching the pause-state callback that retitles
    // the picker dialog.
    if (isPickerForGetContent) {
      b.putBoolean("is_pausable", true);
    }
    b.putSerializable("connection_wrapper", item.getMediaImageFactory());

    b.putBoolean("use_cache_folder", true);

    // The static type is captured now because another open can overwrite it before the download
    // ends; the result callback puts it back before launching the viewer.
    final String itemMimeType = currentMimeType;
    final AdHocDownloader.DownloadCallback cb = new AdHocDownloader.DownloadCallback() {
      @Override
      public final void onResult(final TransferStats result) {
        if (isPickerForGetContent && dialog instanceof ProgressDialog && result instanceof TransferProgress) {
          final ProgressDialog progressDialog = (ProgressDialog) dialog;
          final TransferProgress progress = (TransferProgress) result;
          Activity activity;
          final boolean determinate = 0 < progress.getTotalBytes() && 0 < progress.getBytesTransferred();
          final int percent = determinate ? (int) Math.floor(progress.getBytesTransferred() * 100d / progress.getTotalBytes()) : 0;

          activity = host.getActivity();
          if (activity != null) {
            // Dialog changes are posted to the activity's UI thread, where views must be touched.
            activity.runOnUiThread(new ProgressRunnable(progressDialog, percent));
          }
        }
      }

      @Override
      public final void onResult(final Object result, final Bundle extra) {
        Path path = null;
        if (result != null) {
          path = (Path) result;
        }

        final String filePath = extra.getString("localPath");
        if (isPickerForGetContent) {
          ((DataViewListener) host).onPathUpdated(path);
        } else {
          currentMimeType = itemMimeType;
          startViewActivity(uriFactory.getUriForPath(filePath));
        }
        dismissDialog();
      }

      @Override
      public final void onResult(final int pauseState, final boolean unused) {
        if (isPickerForGetContent && dialog instanceof ProgressDialog) {
          final ProgressDialog progressDialog = (ProgressDialog) dialog;
          final Activity activity = host.getActivity();
          if (activity != null) {
            activity.runOnUiThread(new TitleRunnable(pauseState, activity, progressDialog));
          }
        }
      }

      @Override
      public final boolean onError4(final Exception e) {
        if (isPickerForGetContent) {
          ((DataViewListener) host).onLoadingChanged(cancelled);
        }
        dismissDialog();
        if ((e instanceof ModelException) && "no_all_files_access".equals(((ModelException) e).getCode())) {
          storagePermission.showSettingsDialog();
        }
        return false;
      }
    };

    // Closes any dialog from an earlier download before the field is replaced.
    dismissDialog();

    // Dialog texts are built only in picker mode with an activity; otherwise they stay null, and
    // the customisation below is skipped because it needs non-empty text.
    if (isPickerForGetContent) {
      final Context publicApiContext = host == null ? null : host.getActivity();
      if (publicApiContext != null) {
        title = publicApiContext.getString(R.string.picked_item_download_in_progress);
        final String fileName = b.getString("name");
        final long sizeInBytes = b.getLong("size", 0L);
        final String sizeString = sizeFormatter.formatByteSize(sizeInBytes).toString();
        dialogText = publicApiContext.getString(R.string.picked_item_download_file_info_format, fileName, sizeString);
        cancelButtonLabel = publicApiContext.getString(R.string.cancel);
      } else {
        title = null;
        dialogText = null;
        cancelButtonLabel = null;
      }
    }

    // The cancel listener gets the same bundle and callback as the enqueue, so a cancel targets
    // this download; without a host there is no dialog.
    if (host != null) {
      dialog = dialogFactory.createProgressDialogWithOptions(host.getActivity(), !isPickerForGetContent, dialogText, new CancelListener(this, b, cb), isPickerForGetContent,
          true);
    } else {
      dialog = null;
    }

    // Only a ProgressDialog with text is customised, with a horizontal bar fed by the progress
    // callback and a negative button that cancels the same way a dialog cancel does.
    if (isPickerForGetContent && dialog instanceof ProgressDialog && !TextUtils.isEmpty(dialogText)) {
      final ProgressDialog progressDialog = (ProgressDialog) dialog;
      progressDialog.setTitle(title);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
      progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, cancelButtonLabel, new CancelClickListener(this, b, cb));
    }

    // The dialog and both cancel listeners are set up before the download is enqueued, so
    // callbacks see this download's dialog in the field.
    downloader.enqueueDownload(b, cb);

    final Activity shownActivity = host.getActivity();
    if (shownActivity != null) {
      dialogFactory.showOnUiThread(shownActivity, dialog);
      // Outside picker mode a short toast says the download is being prepared, with the app label
      // filled into the format.
      if (!isPickerForGetContent) {
        shownActivity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            final String fmt = shownActivity.getString(R.string.preparing_download_toast);
            final String app_label = shownActivity.getString(R.string.application_label);
            final String text = String.format(fmt, app_label);
            toaster.makeToastFromText(text, Toast.LENGTH_SHORT).show();
          }
        });
      }
    }
  }

  /**
   * Reports whether any installed activity handles ACTION_VIEW for the type, using the logger and
   * resolver passed in rather than the fields. It needs a non-empty type and file name. Without an
   * extension, the text after the last dot is used: "notes.backup.md" gives "md", while a name
   * with no dot keeps the empty one.
   */
  public final boolean hasAppToOpen(final Logger logger, final String mimeTypeInput, final Context context, final FileCache mimeTypeResolver, final String ext, final String name) {
    if (!TextUtils.isEmpty(mimeTypeInput) && !TextUtils.isEmpty(name)) {

      String extension = ext;
      // without an explicit extension, take it from the file name
      if (TextUtils.isEmpty(extension)) {
        final int separatorPos = name.lastIndexOf('.');
        if (separatorPos != -1) {
          extension = name.substring(separatorPos + 1);
        }
      }
      // The sub type only serves to build the probe path, so a type the resolver cannot map counts
      // as having no app.
      final String subType = mimeTypeResolver.getSubType(mimeTypeInput, extension);
      if (subType == null) {
        return false;
      }

      final Intent intent = new Intent(Intent.ACTION_VIEW);
      // The probe intent has both data and type, so matching considers both, as a real view intent
      // would.
      intent.setDataAndType(uriFactory.getUriForPath(fileNameResolver.generatePath(name, subType, false)), mimeTypeInput);
      final PackageManager packageManager = context.getPackageManager();
      List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
      if (list.isEmpty()) {
        return false;
      } else {
        logger.d("c", "----------list element--------------------------------");
        logger.d("c", "mimeType = %s", mimeTypeInput);
        int i = 0;
        // Each matching activity is logged with its index before returning true.
        for (final ResolveInfo ri : list) {
          logger.d("c", "%d: %s", i++, ri);
        }
        return true;
      }
    }
    return false;
  }

  /*
   * True for items typed as a generic octet stream that carry a "txt" extension.
   */
  static boolean isTxtFile(final DescriptionItem item) {
    final String itemMimeType = item.getMimeType();
    final String extension = item.getExtension();
    boolean extIsEmpty = extension == null || extension.isEmpty();
    // Matching ignores case, so "TXT" counts; a text/plain item, or one with no extension, gives
    // false.
    if ("application/octet-stream".equals(itemMimeType) && !extIsEmpty) {
      return "txt".equalsIgnoreCase(extension);
    } else {
      return false;
    }
  }
}
