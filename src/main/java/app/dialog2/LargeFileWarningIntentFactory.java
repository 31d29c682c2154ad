/*
 * Builds the two size-limit warning intents that the base class leaves as null-returning hooks:
 * one for a file over the download limit and one for a song over the transcode limit. Each reads
 * its limit in kilobytes from the injected SncConfigManager, formats it as megabytes with one
 * decimal place, and puts the resulting text under BODY_FULL for WarningActivity. Every other
 * warning code is still resolved by the inherited createWarningIntent.
 */
package app.dialog2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.b_2;

import androidx.appcompat.widget.f0_2;
import androidx.compose.foundation.t_2;
import androidx.fragment.app.g0_2;

import com.bridato.syncdrive.android.ui.gui.dialogs.factory.WarningActivity;
import com.minonia.android.util.Logger;
import com.minonia.pcloud.android.syncdrive.R;

import java.text.DecimalFormat;

import apiconfig.SncConfigManager;

public final class LargeFileWarningIntentFactory extends WarningIntentFactory {

    private final Logger logger4;
    private final SncConfigManager sizeInfo;

    public LargeFileWarningIntentFactory(Context context, Logger logger, SncConfigManager sizeInfo) {
        super(context, logger);
        logger4 = logger;
        this.sizeInfo = sizeInfo;
    }

    /**
     * Reached through the base class when the code is err_file_too_large; the limit is queried on
     * each call rather than cached here.
     */
    @Override
    final Intent createFileTooLargeIntent(Context context) {
        Bundle bundle = t_2.b(logger4, "i", "errFileTooLarge()", new Object[0]);
        bundle.putInt("TITLE", R.string.warning);
        bundle.putInt("HEAD", R.string.warning_too_large_head);
        String warningTooLargeBodyPart1 = context.getString(R.string.warning_too_large_body_part1);

        long sizeKb = sizeInfo.getMaxDownloadSizeKb2();
        DecimalFormat df = new DecimalFormat("0.0");
        // Dividing by 1024.0 rather than 1024 keeps the fraction: 1536 KB gives 1.5, printed by
        // the "0.0" pattern as "1.5", and 1000 KB gives 0.9765625, printed as "1.0".
        String sizeString = df.format(sizeKb / 1024.0);

        String warningTooLargeDownloadBody =
                b_2.a(g0_2.a(warningTooLargeBodyPart1, " ", sizeString, " MB "))
                        .append(context.getString(R.string.warning_too_large_download_body_part2))
                        .toString();

        bundle.putString("BODY_FULL", warningTooLargeDownloadBody);
        return androidx.compose.animation.a_2.b(context, WarningActivity.class, bundle);
    }

    @Override
    final Intent createSongTooLargeIntent(Context context, String s) {
        logger4.d("i", "errSongTooLarge()");

        long sizeKb = sizeInfo.getMaxTranscodeSizeKb();

        DecimalFormat df = new DecimalFormat("0.0");
        String songTooLargeSize = df.format(sizeKb / 1024.0);

        Bundle bundle =
                f0_2.a("TITLE", R.string.warning, "HEAD", R.string.warning_song_too_large_head);
        // The song name s is set between single quotes, and the formatted limit is passed as the
        // format argument of the part2 string resource.
        String songTooLargeBody =
                b_2.a(g0_2.a(context.getString(R.string.warning_song_too_large_part1), " '", s, "' "))
                        .append(context.getString(R.string.warning_song_too_large_part2, songTooLargeSize)).toString();

        bundle.putString("BODY_FULL", songTooLargeBody);
        Intent intent = new Intent(context, WarningActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
}
