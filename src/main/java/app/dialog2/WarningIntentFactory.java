/*
 * Maps string warning codes to Intents, most of them opening WarningActivity, and launches them.
 * getWarningIntent logs and delegates to createWarningIntent, which checks the code against a
 * fixed chain of string comparisons; unlisted codes, null and several known codes yield null.
 * showWarning and showWarningNewTask replace a null result with the err_generic intent before
 * starting it, the latter from any Context with new-task flags. onError, from NetworkStateMonitor,
 * routes error codes through showWarningNewTask using the Context given at construction, and two
 * size-related codes go to overridable hooks that return null here.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.f0_2;
import androidx.compose.foundation.t_2;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import network.NetworkStateMonitor;

public class WarningIntentFactory implements NetworkStateMonitor {

    /**
     * Used only by onError; the other public methods take the Context to use as a parameter.
     */
    private final Context context;
    private final Logger logger;

    public WarningIntentFactory(Context context, Logger logger) {
        this.logger = logger;
        this.context = context;
    }

    /**
     * May return null, so direct callers must handle that; only showWarning and showWarningNewTask
     * substitute the generic warning.
     */
    public final Intent getWarningIntent(Context context, String code) {
        logger.d("i", "getIntentWarning(code=%s)", code);
        return createWarningIntent(context, code);
    }

    /**
     * The four media-type codes are split off first; every other code is compared one string at a
     * time from top to bottom, and the first match returns. Comparisons are written as
     * literal.equals(code), so a null code matches nothing and falls through to the final else,
     * returning null. Most branches put resource ids under TITLE, HEAD and BODY, while a few put
     * resolved text under the *_FULL keys instead.
     */
    private Intent createWarningIntent(Context context, String code) {

        // True for any code other than MOVIE, PICTURE, SONG or DOCUMENT; those four share the
        // download-failure dialog in the outer else.
        if (!("MOVIE".equals(code) || "PICTURE".equals(code) || "SONG".equals(code) || "DOCUMENT".equals(code))) {
            // The codes from here through err_clientprotocol map to no dialog, and the null result
            // makes showWarning fall back to err_generic.
            if ("lost_connection".equals(code)) {
                return null;
            } else if ("pars_xml".equals(code)) {
                return null;
            } else if ("pars_date".equals(code)) {
                return null;
            } else if ("pars_long".equals(code)) {
                return null;
            } else if ("pars_integer".equals(code)) {
                return null;
            } else if ("err_io".equals(code)) {
                return null;
            } else if ("err_xml".equals(code)) {
                return null;
            } else if ("err_clientprotocol".equals(code)) {
                return null;
            } else if ("err_filenotfound".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errFilenotfound()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.error_file_not_found);
                bundle.putInt("BODY", R.string.error_file_not_found_details);
                // Only the file-not-found family, err_generic and the four media download codes
                // set this boolean extra to true; the other branches do not set it.
                bundle.putBoolean("SEND_TO_LOCALYTICS", true);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_file_not_found_transcoded".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errFilenotfoundTranscoded()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.error_file_not_found_transcoded);
                bundle.putInt("BODY", R.string.error_file_not_found_transcoded_details);
                bundle.putBoolean("SEND_TO_LOCALYTICS", true);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_file_not_found_transcoded_processing".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errFilenotfoundTranscodedProcessing()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("BODY", R.string.permissions_pending);
                bundle.putBoolean("SEND_TO_LOCALYTICS", true);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_file_not_found_transcoded_failed".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errFilenotfoundTranscodedFailed()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("BODY", R.string.transcoding_failed);
                bundle.putBoolean("SEND_TO_LOCALYTICS", true);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_file_not_found_transcoded_play".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errFilenotfoundTranscodedPlay()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.error_file_not_found_transcoded_play);
                bundle.putInt("BODY", R.string.error_file_not_found_transcoded_play_details);
                bundle.putBoolean("SEND_TO_LOCALYTICS", true);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_url".equals(code)) {
                return null;
            } else if ("err_httpcode".equals(code)) {
                return null;
            } else if ("err_no_algorithm".equals(code)) {
                return null;
            } else if ("err_keymanagament".equals(code)) {
                return null;
            } else if ("err_security".equals(code)) {
                return null;
            } else if ("err_classcast".equals(code)) {
                return null;
            } else if ("err_outofbounds".equals(code)) {
                return null;
            } else if ("err_illegalargument".equals(code)) {
                return null;
            } else if ("Unable to run nab".equals(code)) {
                return null;
            } else if ("email_is_empty".equals(code)) {
                return null;
            } else if ("err_generic".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errGeneric()", new Object[0]);
                bundle.putInt("TITLE", R.string.error_dialog_title);
                bundle.putInt("HEAD", R.string.error_generic);
                bundle.putInt("BODY", R.string.error_generic_details);
                bundle.putBoolean("SEND_TO_LOCALYTICS", true);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_uploading_in_progress".equals(code)) {
                logger.d("i", "errUploInProgress()");
                // Resolved strings rather than resource ids are put directly on the intent under
                // TITLE_FULL, BODY_FULL and HEAD_FULL, without a bundle.
                Intent intent = new Intent(context, WarningActivity.class);
                intent.putExtra("TITLE_FULL", context.getString(R.string.warning));
                intent.putExtra("BODY_FULL", context.getString(R.string.file_action_upload_another_in_progress_details));
                intent.putExtra("HEAD_FULL", context.getString(R.string.file_action_upload_another_in_progress));
                return intent;
            } else if ("err_no_space_on_device".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errNoSpace()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning_no_storage_title);
                bundle.putInt("HEAD", R.string.warning_no_storage_head);
                bundle.putInt("BODY", R.string.warning_no_storage_body);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_no_tmp_space_on_device".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errNoTmpSpace()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning_no_storage_title);
                bundle.putInt("HEAD", R.string.warning_no_storage_head);
                bundle.putInt("BODY", R.string.warning_no_storage_body);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_file_too_large".equals(code)) {
                return createFileTooLargeIntent(context);
            } else if ("err_card_not_inserted".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errCardNotInserted()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_no_card_head);
                bundle.putInt("BODY", R.string.warning_no_card_body);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_file_could_not_be_downloaded".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errCoulndntDown()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.file_could_not_be_downloaded);
                bundle.putInt("BODY", R.string.warning_download_fail_body);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_file_could_not_be_uploaded".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errCoulndntUplo()", new Object[0]);
                // Only TITLE and HEAD are set for this code; no BODY resource is put.
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_upload_fail_head);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_file_could_not_be_uploaded_need_to_log_in".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errCoulndntUploLogin()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.error_upload_user_not_logged_in_head);
                bundle.putInt("BODY", R.string.error_upload_user_not_logged_in_body);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_file_not_supported_by_android".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errCoulndntOpen()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_android_not_support_head);
                bundle.putInt("BODY", R.string.warning_android_not_support_body);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_one_touch_token_auth".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errOneTouchToken()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.onetouch_provisioning_warning_head);
                bundle.putInt("BODY", R.string.onetouch_provisioning_warning_message);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_one_touch_token_auth_user_cancel".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errOneTouchToken()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.onetouch_provisioning_warning_user_cancel_head);
                bundle.putInt("BODY", R.string.onetouch_provisioning_warning_user_cancel_message);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_permissions_virus".equals(code)) {
                Bundle bundle = f0_2.a("TITLE", R.string.warning, "BODY", R.string.permissions_virus);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_permissions_pending".equals(code)) {
                Bundle bundle = f0_2.a("TITLE", R.string.warning, "BODY", R.string.permissions_pending);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_backup_aborted".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errBackupAborted()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_backup_fail_head);
                bundle.putInt("BODY", R.string.warning_backup_fail_body);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_backup_aborted_no_wifi".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errBackupAbortedNoWifi()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_backup_fail_head);
                bundle.putInt("BODY", R.string.warning_backup_fail_no_wifi_body);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_backup_aborted_downl_progr".equals(code)) {
                Bundle bundle = t_2.b(logger, "i", "errBackupAbortedDownloadInProgress()", new Object[0]);
                bundle.putInt("TITLE", R.string.warning);
                bundle.putInt("HEAD", R.string.warning_backup_fail_head);
                bundle.putInt("BODY", R.string.warning_backup_fail_download_in_progress_body);
                return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
            } else if ("err_backup_on_mobile".equals(code)) {
                logger.d("i", "errBackupOnMobile()");
                Intent intent = new Intent("com.bridato.syncdrive.intent.action.BACKUP_ON_MOBILE_QUESTION");
                // Setting the package makes the action resolve only to components of this app.
                intent.setPackage(context.getPackageName());
                // When this intent goes through showWarningNewTask, these flags are replaced:
                // setFlags overwrites them with FLAG_ACTIVITY_NEW_TASK before
                // FLAG_ACTIVITY_SINGLE_TOP is added.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            } else if ("cant_restore_download_in_progress".equals(code)) {
                logger.d("i", "errCantRestoreDownloadInProgress()");
                Intent intent = new Intent(context, WarningActivity.class);
                intent.putExtra("TITLE_FULL", context.getString(R.string.download_already_in_progress_title));
                intent.putExtra("BODY_FULL", context.getString(R.string.download_already_in_progress));
                return intent;
            } else if ("cant_download_restore_in_progress".equals(code)) {
                logger.d("i", "errCantDownloadRestoreInProgress()");
                Intent intent = new Intent(context, WarningActivity.class);
                intent.putExtra("TITLE_FULL", context.getString(R.string.restore_already_in_progress_title));
                intent.putExtra("BODY_FULL", context.getString(R.string.restore_already_in_progress));
                return intent;
            } else if ("cant_restore_restore_in_progress".equals(code)) {
                logger.d("i", "errCantRestoreRestoreInProgress()");
                Intent intent = new Intent(context, WarningActivity.class);
                intent.putExtra("TITLE_FULL", context.getString(R.string.restore_already_in_progress_title));
                intent.putExtra("BODY_FULL", context.getString(R.string.restore_already_in_progress_cant_restore));
                return intent;
            } else if ("cant_transfer_restore_in_progress".equals(code)) {
                logger.d("i", "errCantTransferRestoreInProgress()");
                Intent intent = new Intent(context, WarningActivity.class);
                intent.putExtra("TITLE_FULL", context.getString(R.string.restore_already_in_progress_title));
                intent.putExtra("BODY_FULL", context.getString(R.string.restore_already_in_progress_cant_transfer));
                return intent;
            } else if ("cant_transfer_download_in_progress".equals(code)) {
                logger.d("i", "errCantTransferDownloadInProgress()");
                Intent intent = new Intent(context, WarningActivity.class);
                intent.putExtra("TITLE_FULL", context.getString(R.string.download_already_in_progress_title));
                intent.putExtra("BODY_FULL", context.getString(R.string.download_already_in_progress_cant_transfer));
                return intent;
            } else if ("cant_transfer_backup_in_progress".equals(code)) {
                logger.d("i", "errCantTransferBackupInProgress()");
                Intent intent = new Intent(context, WarningActivity.class);
                intent.putExtra("TITLE_FULL", context.getString(R.string.backup_already_in_progress_title));
                intent.putExtra("BODY_FULL", context.getString(R.string.backup_already_in_progress_cant_transfer));
                return intent;
            } else {
                return null;
            }
        } else {

            // Reached only for MOVIE, PICTURE, SONG or DOCUMENT. Each gets a media-specific HEAD
            // with the common download-failure BODY; for example, SONG gives
            // warning_song_retrieval_fail_head.
            Bundle bundle = t_2.b(logger, "i", "errDownloadGeneric()", new Object[0]);
            int head;
            if ("MOVIE".equals(code)) {
                head = R.string.warning_video_retrieval_fail_head;
            } else if ("PICTURE".equals(code)) {
                head = R.string.warning_picture_retrieval_fail_head;
            } else if ("SONG".equals(code)) {
                head = R.string.warning_song_retrieval_fail_head;
            } else if ("DOCUMENT".equals(code)) {
                head = R.string.warning_document_retrieval_fail_head;
            } else {
                head = R.string.file_could_not_be_downloaded;
            }

            bundle.putInt("TITLE", R.string.warning);
            bundle.putInt("HEAD", head);
            bundle.putInt("BODY", R.string.warning_download_fail_body);
            bundle.putBoolean("SEND_TO_LOCALYTICS", true);
            return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
        }
    }

    /**
     * Starts the warning from the given Activity, so no new-task flag is needed. A null intent,
     * from an unknown code or one mapped to null, is replaced with the err_generic intent before
     * launching.
     */
    public final void showWarning(Activity context, String code) {
        logger.d("i", "showWarning(code=%s)", code);
        Intent intent = getWarningIntent(context, code);
        if (intent == null) {
            intent = getWarningIntent(context, "err_generic");
        }
        context.startActivity(intent);
    }

    /**
     * For callers holding any Context, such as the stored one used by onError; Android requires
     * FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
     */
    public final void showWarningNewTask(Context context, String code) {
        logger.d("i", "showWarningNewTask(code=%s)", code);
        Intent intent = getWarningIntent(context, code);
        if (intent == null) {
            intent = getWarningIntent(context, "err_generic");
        }
        // setFlags first clears every flag already on the intent, and SINGLE_TOP is then added on
        // top of NEW_TASK; swapping these two calls would drop SINGLE_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Hook for err_file_too_large; because it returns null here, the base class alone shows the
     * generic warning for that code.
     */
    Intent createFileTooLargeIntent(Context context) {
        return null;
    }

    /**
     * Hook for the song-size warning, where id is the song label a subclass puts into the text. It
     * returns null here, and getSongTooLargeWarningIntent passes that null straight to its caller
     * with no generic fallback.
     */
    Intent createSongTooLargeIntent(Context context, String id) {
        return null;
    }

    public final Intent getSongTooLargeWarningIntent(Context context, String name) {
        return createSongTooLargeIntent(context, name);
    }

    /**
     * Uses the Context stored at construction because the callback supplies none; unknown codes
     * still reach the generic warning through showWarningNewTask.
     */
    @Override
    public final void onError(String errorCode) {
        showWarningNewTask(context, errorCode);
    }
}
