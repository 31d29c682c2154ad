/*
 * Runs one item-details request for a task queue. accept() stores the request bundle and handler
 * and creates a DescriptionCallback as the pending query. It then turns the bundle into an
 * ItemQueryDto and sends it through a freshly obtained ItemDetailsRetriever. The static showDialog
 * and showError take the loader as an argument and work on its shared fields: progressDialog,
 * callback and notActivity. accept() must run before cancelQuery(), because pendingQuery is only
 * assigned there.
 */
package app.actions2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.download.task.BundleTask;
import app.download.task.SimpleBundleTask;
import app.download.task.TaskHandler;
import app.callback7.AbstractTaskCallback;
import app.content.ItemDetails;
import app.content.ItemDetailsRetriever;
import remote.description.FileCache;
import apiconfig.SncConfigManager;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;
import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.pcloud.android.syncdrive.R;

/**
 * Loads the detailed description of one item from a request bundle and reports back through a
 * TaskHandler. The progress dialog and warning screens appear only when the context is an
 * Activity. getPriority() is 8 here and 7 for ItemRecord.
 */
@AutoFactory(allowSubclasses = true)
public final class DescriptionItemLoader implements BundleTask {

    /**
     * Compared as the string "404" against ModelException.getCode(), because that code is a
     * String.
     */
    private static final int STATUS_NOT_FOUND = 404;

    DescriptionItem item;

    int position;

    /**
     * Null until accept() runs; getBundle() returns whatever accept() last stored.
     */
    private Bundle args;

    /**
     * Package-private so showError can reach it; null until accept() runs.
     */
    TaskHandler callback;

    /**
     * Created only for an Activity context; it stays null otherwise.
     */
    private Dialog progressDialog;

    private final DialogFactory dialogFactory;

    private final SncConfigManager usageTracker;

    private final FileCache shareHelper;

    private final Context context;

    /**
     * A new ItemDetailsRetriever is taken from this provider on every accept() call.
     */
    private final javax.inject.Provider<ItemDetailsRetriever> queryProvider;

    /**
     * Replaced on each accept(), so cancelQuery() cancels only the most recent request.
     */
    private AbstractTaskCallback<ItemDetails> pendingQuery;

    // Dialogs and warning screens are only shown when the context is an Activity.
    private boolean notActivity;

    /**
     * Holds a fixed position and item. Its accept() does no work and ignores the handler,
     * getBundle() returns null, and extra is always null.
     */
    public static final class ItemRecord implements BundleTask {

        private int position;

        private DescriptionItem item;

        private Object extra;

        public ItemRecord(int pos, DescriptionItem item) {
            this.item = item;
            position = pos;
            extra = null;
        }

        @Override
        public final int getPriority() {
            return 7;
        }

        @Override
        public boolean accept(Bundle arguments, TaskHandler callback) {
            return true;
        }

        @Override
        public Bundle getBundle() {
            return null;
        }

        public int getPosition() {
            return position;
        }

        public DescriptionItem getItem() {
            return item;
        }
    }

    public DescriptionItemLoader(@Provided FileCache shareHelper,
                                 @Provided SncConfigManager usageTracker,
                                 @Provided javax.inject.Provider<ItemDetailsRetriever> queryProvider,
                                 @Provided DialogFactory dialogFactory,
                                 Context context,
                                 DescriptionItem item,
                                 int position) {
        this.shareHelper = shareHelper;
        this.usageTracker = usageTracker;
        this.queryProvider = queryProvider;
        this.dialogFactory = dialogFactory;
        this.context = context;
        // Fixed at construction because context is final, so every later check agrees.
        this.notActivity = !(context instanceof Activity);
        this.item = item;
        this.position = position;
    }

    /**
     * Dismisses the progress dialog rather than showing it. For a non-Activity context it does
     * nothing.
     */
    static void showDialog(DescriptionItemLoader descriptionItemLoader) {
        boolean notActivity = descriptionItemLoader.notActivity;
        if (!notActivity) {
            descriptionItemLoader.dialogFactory.dismissOnUiThread((Activity)descriptionItemLoader.context, descriptionItemLoader.progressDialog);
        }
    }

    /**
     * A ModelException with code "404" opens the not-found warning and then passes a
     * SimpleBundleTask(null) to the callback. Any other exception opens the generic retrieval
     * warning. With a non-Activity context nothing is shown and the callback is not called.
     */
    static void showError(DescriptionItemLoader descriptionItemLoader, Exception exception) {
        Intent intent;
        boolean notActivity = descriptionItemLoader.notActivity;
        if (!notActivity) {
            Bundle args = new Bundle();

            if (exception instanceof ModelException) {
                ModelException mdex = (ModelException) exception;
                String code = mdex.getCode();
                // String.equals handles a null code by returning false. For example, code "404"
                // takes the not-found branch, while "500" or null takes the generic warning.
                String s = String.valueOf(STATUS_NOT_FOUND);
                if (s.equals(code)) {
                    notActivity = descriptionItemLoader.notActivity;
                    if (!notActivity) {
                        args.putInt("TITLE", R.string.error_dialog_title);
                        args.putInt("HEAD", R.string.error_file_not_found);
                        args.putInt("BODY", R.string.error_file_not_found_details);
                        args.putBoolean("SEND_TO_LOCALYTICS", true);

                        intent = new Intent(descriptionItemLoader.context, WarningActivity.class);
                        intent.putExtras(args);
                        descriptionItemLoader.context.startActivity(intent);
                    }

                    // Only the 404 branch notifies the handler, and it does so even if the warning
                    // could not be shown.
                    TaskHandler callback = descriptionItemLoader.callback;
                    if (callback != null) {
                        SimpleBundleTask arguments = new SimpleBundleTask(null);
                        callback.containsTask(arguments);
                    }
                } else {
                    args.putInt("TITLE", R.string.warning);
                    args.putInt("HEAD", R.string.warning_retrieval_fail_head);
                    args.putInt("BODY", R.string.warning_retrieval_fail_body);
                    args.putBoolean("SEND_TO_LOCALYTICS", true);

                    intent = new Intent(descriptionItemLoader.context, WarningActivity.class);
                    intent.putExtras(args);
                    descriptionItemLoader.context.startActivity(intent);
                }
            }
            else{
                args.putInt("TITLE", R.string.warning);
                args.putInt("HEAD", R.string.warning_retrieval_fail_head);
                args.putInt("BODY", R.string.warning_retrieval_fail_body);
                args.putBoolean("SEND_TO_LOCALYTICS", true);

                intent = new Intent(descriptionItemLoader.context, WarningActivity.class);
                intent.putExtras(args);
                descriptionItemLoader.context.startActivity(intent);
            }
        }
    }

    @Override
    public final int getPriority() {
        return 8;
    }

    @Override
    public Bundle getBundle() {
        return this.args;
    }

    @Override
    public final boolean accept(Bundle arguments, TaskHandler callback) {
        // Stored first, because the DescriptionCallback created next and showError read the
        // handler from this loader.
        this.args = arguments;
        this.callback = callback;
        pendingQuery = new DescriptionCallback(DescriptionItemLoader.this);
        Context appContext = context.getApplicationContext();

        if(!notActivity){
            // The dialog is created but not shown here. It is shown only once a query is actually
            // issued.
            progressDialog = dialogFactory.createCancelableProgressDialog(
                (Activity) context, false, null, new CancelListener(DescriptionItemLoader.this));
        }

        ItemDetailsRetriever queryService =  queryProvider.get();

        Bundle args = this.args;
        // ALL and RECENT are generic types, so they are resolved to a concrete type from MIME type
        // and extension. Any other value, including null when the key is absent, is used as given.
        String itemType = args.getString("item_type");
        if ("ALL".equals(itemType) || "RECENT".equals(itemType)) {
            String mime = args.getString("mime_type");
            String extension = args.getString("extension");

            String resolvedType = this.shareHelper.resolveType(mime, extension);
            // When no type is resolved, itemType becomes null and no query is sent. accept() still
            // returns true, and the handler is never called for this request.
            if (resolvedType == null) {
                // The nulls are replaced only for the message text. For example, mime null and
                // extension "xyz" produce "mime:\tnull\nextension:\txyz".
                if (mime == null) {
                    mime = "null";
                }

                if (extension == null) {
                    extension = "null";
                }

                if(!notActivity) {
                    // A new local bundle is built for the warning so that this.args, the request
                    // bundle, stays unchanged. The code after this point reads this.args.
                    args = new Bundle();
                    args.putInt("TITLE", R.string.warning);
                    args.putInt("HEAD", R.string.warning_retrieval_fail_head);
                    args.putBoolean("SEND_TO_LOCALYTICS", true);
                    String message = "An item of \nmime:\t" + mime + "\nextension:\t" + extension + "\nhas not been recognized.";
                    args.putString("BODY_FULL", message);

                    Intent intent = new Intent(context, WarningActivity.class);
                    intent.putExtras(args);
                    context.startActivity(intent);
                }
                resolvedType = null;
            }

            itemType = resolvedType;
        }

        ItemQueryDto queryDto = null;
        if (itemType != null) {
            ItemQueryDto query = new ItemQueryDto();
            query.setShareUid(this.args.getString("share_uid"));
            query.setServer(this.args.getString("server"));
            String repositoryPart = "";
            // BROWSE FOLDER builds the path as repository part + "/path=" + folder + name, with
            // the folder forced to end in a slash. For example, no repository, path "docs" and
            // name "a.txt" give "/path=docs/a.txt". A null path gives "/path=/a.txt".
            if (itemType.equals("BROWSE FOLDER")) {
                args = this.args;
                String repo = args.getString("repository");
                // The repository part is added only for a non-empty repository. It starts with a
                // space followed by the configured suffix and the repository.
                if (repo != null && !repo.isEmpty()) {
                    repositoryPart = " " + this.usageTracker.getRepositoryPathSuffix() + repo;
                }

                String path = this.args.getString("path");
                if (path == null) {
                    path = "";
                }

                if (!path.endsWith("/")) {
                    path = path + "/";
                }

                StringBuilder sb = new StringBuilder(repositoryPart);
                sb.append("/path=");
                sb.append(path);
                // StringBuilder.append writes the text "null" when the name is missing.
                query.setPath(new Path(sb.append(this.args
                    .getString("name")).toString()));
            } else {
                query.setPath(new Path(this.args.getString("path")));
            }

            query.setTypeOfItem(itemType);
            queryDto = query;
        }

        if (queryDto != null) {
            if(!notActivity){
                // Shown only here, so the paths that send no query never display the dialog.
                progressDialog.show();
            }
            // The result arrives at the DescriptionCallback held in pendingQuery.
            queryService.getDetailedInformation(queryDto, this.pendingQuery);
        }

        return true;
    }

    public final void cancelQuery() {
        // Throws NullPointerException if accept() has not run yet.
        pendingQuery.cancel();
    }
}
