/*
 * Pages through type-32 items outside the "local" repository that the width and height matchers
 * select. It groups their paths per repository into batches and asks FileNodeService for their
 * nodes, retrying one file at a time when a batch fails. Nodes that return both a width and a
 * height are sent as Width and Height system attributes through IxvaVio calls, and a sync starts
 * if any file was updated. Files the server reports as 404 are stored in a SharedPreferences
 * string set and skipped on later runs. tryStart and reprocessNoDimensionImages share the
 * processing flag.
 */
package app.elroren;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.cloud.items.ItemCursor;
import app.features.FileNodeService;
import app.query.VaultSyncManager;

import apiconfig.ApiConfigManager;

import auth2.AuthSession;

import clientsync.ClientSyncRepository;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.QueryParameters;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters;
import com.bridato.syncdrive.android.model.gui.description.dto.UriBuilder;
import com.bridato.syncdrive.android.model.util.DataConverter;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.NumericFieldMatcher;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator;
import com.minonia.mobilecomponents.android.clientsync.matcher.StringFieldMatcher;
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.ItemField;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit;
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Sorter;
import com.minonia.mobilecomponents.android.ixvavio.interfaces.dv.IxvaVio;
import com.minonia.mobilecomponents.android.ixvavio.repo.FileNode;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

import okhttp3.ResponseBody;

import javax.inject.Provider;

import request.RequestBuilder;

import retrofit2.Call;
import retrofit2.Response;

public final class NoDimensionImageProcessor {

  private static final String TAG = "a";

  private final Context context;
  private final Logger logger;
  private final Provider<FileNodeService> repositoryProvider;
  private final AuthSession userInfo;
  private final DataConverter uriFactory;
  private final ApiConfigManager settings;
  private final VaultSyncManager syncScheduler;
  private final Provider<IxvaVio> ixvaVioProvider;
  private final RequestBuilder requestHelper;
  private final ClientSyncRepository queryExecutor;

  /**
   * Taken from repositoryProvider at the start of each run's metadata phase.
   */
  private FileNodeService repository;
  /**
   * Shared by tryStart and reprocessNoDimensionImages; it is set back to false only by the last
   * statements of a run.
   */
  private boolean processing = false;
  /**
   * URIs from buildFileUri for files the server reported as 404; it is loaded from
   * SharedPreferences at the start of each run and saved at the end.
   */
  protected HashSet failedFileSet;
  /**
   * TAG is also the prefix of the preference names, so PREFERENCES_NAME is "a_FailedFileCache" and
   * FAILED_KEY is "a_FailedFileCache_key".
   */
  public static final String PREFERENCES_NAME = TAG + "_FailedFileCache";
  public static final String FAILED_KEY = PREFERENCES_NAME + "_key";

  public NoDimensionImageProcessor(Context context, Logger logger,
      Provider<FileNodeService> repositoryProvider, AuthSession userInfo,
      DataConverter uriFactory, ApiConfigManager settings, VaultSyncManager syncScheduler,
      Provider<IxvaVio> ixvaVioProvider, final RequestBuilder requestHelper,
      ClientSyncRepository queryExecutor) {
    this.context = context;
    this.logger = logger;
    this.repositoryProvider = repositoryProvider;
    this.userInfo = userInfo;
    this.uriFactory = uriFactory;
    this.settings = settings;
    this.syncScheduler = syncScheduler;
    this.ixvaVioProvider = ixvaVioProvider;
    this.requestHelper = requestHelper;
    this.queryExecutor = queryExecutor;
  }

  /**
   * Builds a FILE-type URI from the current user's uid, the repository, the parent path and the
   * name. The same form is both the failed-set key and the target of the attribute calls, so
   * stored entries and lookups must be built from matching path and name strings.
   */
  protected String buildFileUri(final String repository, final String path,
      final String fileName) {
    UriBuilder uriBuilder =
        new UriBuilder(userInfo.getUserUid(), repository, path, fileName, UriBuilder.UriType.FILE);
    return uriBuilder.getUri(uriFactory);
  }

  /**
   * Returns whether a run was already marked as in progress: false means the flag was clear and is
   * now set, and true means it was already set and nothing changed.
   */
  public boolean tryStart() {
    if (!processing) {
      processing = true;
      return false;
    }
    return true;
  }

  public void reprocessNoDimensionImages() {
    // Sets the flag itself as well, so a call made without tryStart still marks a run as in
    // progress.
    processing = true;
    logger.d(TAG, "Reprocessing No dimension images started");

    SharedPreferences sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    // Copied into a new HashSet because the set returned by getStringSet must not be modified;
    // this run adds to the copy and writes it back at the end.
    failedFileSet = new HashSet<>(sp.getStringSet(FAILED_KEY, new HashSet<>()));

    String repo;
    String path;
    String name;
    // Read once here for the page size; the grouping below reads the setting again for each
    // group's limit.
    int batchSize = settings.getImageEnrichmentBatchSize();
    // Keyed by repository; each value holds FileDetailQueryParameters groups of at most batchSize
    // paths each.
    Multimap<String, QueryParameters> files = ArrayListMultimap.create();

    int index = 1;
    ArrayList<ClientSyncFolderItem> items;
    int count = 0;
    // Repeats the same query with a moving offset until a page comes back empty.
    do {
      HashSet<Long> itemTypes = new HashSet<>();
      itemTypes.add(32L);

      ItemField widthField = new ItemField("width");
      Matcher widthMatcher =
          StringFieldMatcher.factory.fieldMatcher(widthField);
      Matcher widthNumericMatcher = new NumericFieldMatcher(widthField, 0);
      ItemField heightField = new ItemField("height");
      Matcher heightMatcher =
          StringFieldMatcher.factory.fieldMatcher(heightField);
      Matcher heightNumericMatcher = new NumericFieldMatcher(heightField, 0);
      // In the OR below, a width or height that matches either its string matcher or the numeric
      // matcher with 0 is enough.
      ArrayList<Matcher> matchers = new ArrayList<>();
      matchers.add(widthMatcher);
      matchers.add(widthNumericMatcher);
      matchers.add(heightMatcher);
      matchers.add(heightNumericMatcher);
      Matcher notLocal = new StringFieldMatcher(ItemField.REPOSITORY, "local", StringComparator.NOT_EQUALS);
      StringFieldMatcher matcherBuilder = new StringFieldMatcher();
      Matcher dimensionalMatcher = matcherBuilder.or(matchers);
      ArrayList<Matcher> conditionMatchers = new ArrayList<>();
      conditionMatchers.add(dimensionalMatcher);
      conditionMatchers.add(notLocal);
      // Final condition: (any of the four dimension matchers) AND repository not equal to "local".
      Matcher andCondition = matcherBuilder.and(conditionMatchers);
      HashSet<Sorter> sorters = new HashSet<>();
      Sorter clientSyncRepositorySorter = new Sorter(ItemField.REPOSITORY, true, true);
      Sorter clientSyncMdateSorter = new Sorter(ItemField.TIMELINE_DATE_COPY, true, false);
      sorters.add(clientSyncRepositorySorter);
      sorters.add(clientSyncMdateSorter);
      // The second argument is (index - 1) * batchSize: with batchSize 50, index 1 gives 0 and
      // index 3 gives 100.
      Limit limit = new Limit(batchSize, (index - 1) * batchSize);
      ItemCursor itemCursor = queryExecutor.queryItems(itemTypes, sorters, andCondition, Matcher.NONE, limit);
      items = (ArrayList<ClientSyncFolderItem>) queryExecutor.toModels(itemCursor);
      for (ClientSyncFolderItem item : items) {
        repo = item.getRepository();
        path = item.getParentPath();
        name = item.getName();

        // Files already in the stored failed set are skipped and not counted.
        if (failedFileSet.contains(buildFileUri(repo, path, name))) {
          continue;
        }

        logger.d(TAG, "queryVaultForNoDimensionImages repo=" + repo);
        QueryParameters queryParams = null;
        // Reuses the first group for this repository that has fewer paths than the batch size, and
        // starts a new group when all are full. With batch size 2 and three files in repository R,
        // this gives two groups of 2 and 1 paths.
        if (files.containsKey(repo)) {
          Collection<QueryParameters> col = files.get(repo);
          boolean match = false;
          for (QueryParameters param : col) {
            queryParams = param;
            if (((FileDetailQueryParameters) queryParams).getListOfBranches().size()
                < settings.getImageEnrichmentBatchSize()) {
              match = true;
              break;
            }
          }
          if (!match) {
            queryParams = new FileDetailQueryParameters();
            files.put(repo, queryParams);
          }
        } else {
          queryParams = new FileDetailQueryParameters();
          files.put(repo, queryParams);
        }

        Path filePath = new Path(path, name);
        logger.d(TAG, "queryVaultForNoDimensionImages found file=" + filePath.toString());
        ((FileDetailQueryParameters) queryParams).getListOfBranches().add(filePath);
        // count totals queued files across all repositories and is used only in the summary log.
        count++;
      }

      // Moves to the next page; the loop ends after the first empty page.
      index++;

    } while (items.size() > 0);

    logger.d(TAG,
        "queryVaultForNoDimensionImages ended with " + files.asMap().size() + " repository(ies)"
            + " found with total " + count + " file(s) found");

    repository = repositoryProvider.get();
    FileNode element;
    ArrayList<FileNode> filesWithAttributes = new ArrayList<>();

    for (Map.Entry<String, Collection<QueryParameters>> entry : files.asMap().entrySet()) {
      ItemRepositoryQuery query = new ItemRepositoryQuery();
      query.setName(entry.getKey());
      // Each group is first requested in a single batch call.
      for (QueryParameters parameters : entry.getValue()) {
        try {
          logger.d(TAG, "getNoDimensionImagesMetadata batch for repo=" + query.getName()
              + " files=" + ((FileDetailQueryParameters) parameters).getListOfBranches()
              .toString());
          for (FileNode file : repository.findNodes(query.getName(),
              parameters.getHeaderXTrans(), ((FileDetailQueryParameters) parameters).getListOfBranches())) {
            logger.d(TAG, "getNoDimensionImagesMetadata W=" + file.getWidth() + " H="
                + file.getHeight());
            filesWithAttributes.add(file);
          }
        } catch (ModelException batchExc) {
          logger.e(TAG, "getNoDimensionImagesMetadata failed for repo=", query.getName(), batchExc);
          for (Path file : ((FileDetailQueryParameters) parameters).getListOfBranches()) {
            QueryParameters queryParameters = new FileDetailQueryParameters();
            ((FileDetailQueryParameters) queryParameters).getListOfBranches().add(file);
            try {
              logger.d(TAG, "getNoDimensionImagesMetadata individual for file=" + file.getPath());
              element = repository.findNode(query.getName(), queryParameters.getHeaderXTrans(),
                  ((FileDetailQueryParameters) queryParameters).getListOfBranches());

              logger.d(TAG, "getNoDimensionImagesMetadata W=" + element.getWidth() + " H="
                  + element.getHeight());
              filesWithAttributes.add(element);
            } catch (ModelException individualExc) {
              logger.e(TAG, "getNoDimensionImagesMetadata failed for file=" + file.getPath(),
                  individualExc);
              try {
                // Only an error code that parses to 404 excludes the file for later runs; other
                // numeric codes are only logged, and a code that does not parse goes to the
                // NumberFormatException handler.
                if (HttpURLConnection.HTTP_NOT_FOUND == Integer.parseInt(
                    individualExc.getCode())) {
                  logger.d(TAG, "getNoDimensionImagesMetadata excluding file=" + file.getPath()
                      + " " + "file not found");
                  // The URI is rebuilt from the Path's string, split into parent and name, so it
                  // matches the key checked before grouping on later runs.
                  failedFileSet.add(
                      buildFileUri(query.getName(), Path.retrieveParentFromPath(file.toString()),
                          Path.retrieveFileNameFromPath(file.toString())));
                }
              } catch (NumberFormatException nfTxt) {
                logger.e(TAG, "getNoDimensionImagesMetadata failed for file=" + file.getPath(),
                    nfTxt);
              }
            }
          }

        }
      }
    }

    // Becomes true once any file has both attributes written successfully.
    boolean updatedStatus = false;

    for (FileNode file : filesWithAttributes) {
      boolean inforamationUpdated = false;

      // Nodes still lacking a width or a height are only logged, and nothing is sent for them.
      if (TextUtils.isEmpty(file.getWidth()) || TextUtils.isEmpty(file.getHeight())) {
        logger.w(TAG, "performSystemAttributeCreateOperation not executed for file = %s width %s "
            + "height %s", file.getParentPath().toString(), file.getWidth(), file.getHeight());
      } else {
        logger.d(TAG, "performSystemAttributesCreateOperation for file=" + file.toString());

        String url = requestHelper.buildSystemAttrUrl(settings);
        String[] fileUris = new String[1];
        Map<String, String> headerXTrans = requestHelper.buildCommonParams();
        fileUris[0] =
            buildFileUri(file.getRepository(), file.getParentPath().toString(), file.getName());
        // Both calls are built first and then run synchronously on this thread, width first; if
        // the width call throws, the height call never runs.
        Call<ResponseBody> widthCall = ixvaVioProvider.get().systemAttrCreate(url, "Width", file.getWidth(), fileUris,
            headerXTrans, "false");
        Call<ResponseBody> heightCall = ixvaVioProvider.get().systemAttrCreate(url, "Height", file.getHeight(),
            fileUris, headerXTrans, "false");
        try {
          Response<ResponseBody> widthResponse = widthCall.execute();
          Response<ResponseBody> heightResponse = heightCall.execute();

          logger.d(TAG, "performSystemAttributesCreateOperation completed for file=" + file.toString());

          // Counts as updated only when both responses succeed; an exception from either call is
          // caught below and leaves this false.
          inforamationUpdated = widthResponse.isSuccessful() && heightResponse.isSuccessful();

        } catch (Throwable rte) {
          logger.e(TAG, "performSystemAttributeCreateOperation failed for file ="
              + file.getParentPath().toString(), rte);
        }
      }

      if (inforamationUpdated) {
        updatedStatus = true;
      }
    }

    // Written only when non-empty. The set starts from the stored value and only grows during a
    // run, so skipping the write never drops stored entries. apply saves in the background.
    if (failedFileSet.size() > 0) {
      sp = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      editor.putStringSet(FAILED_KEY, failedFileSet);
      editor.apply();
    }

    // A DATA_CHANGED sync is requested only if something was updated and the scheduler reports no
    // sync already running.
    if (updatedStatus && !syncScheduler.isSyncInProgress()) {
      logger.d(TAG, "triggerSync");
      syncScheduler.startSync(RequestSyncType.DATA_CHANGED);
    }

    processing = false;

    logger.d(TAG, "Reprocessing No dimension images completed");
  }
}
