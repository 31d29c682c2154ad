/*
 * Declares a transfer controller contract: readiness and item checks keyed by a long difference,
 * adding items by name, Uri, count and format, building repository paths, and pause, resume, stop,
 * reset and cancel controls with an integer state. Only signatures are given, so implementers fix
 * call order and state values.
 */
package app.files2;

import android.net.Uri;

import com.minonia.mobilecomponents.android.ixvavio.repo.FileContentInfo;
import com.minonia.mobilecomponents.android.ixvavio.repo.Path;
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto;

import download.FileTransferTask.TransferCallback;

import java.io.File;

import transfer.TransferStats;

public interface DvTransferController {
    boolean isReady(long diff);

    boolean canQuery(ItemQueryDto query);

    /**
     * Boxed return, so callers must allow for null as well as true or false.
     */
    Boolean checkItem(long diff);

    boolean addItem(String name, Uri uri, long tcount, String format);

    Path createPath(String name, Uri uri, String format);

    /**
     * Only method here declared to throw DvtException.
     */
    Path createPathForItem(TransferStats stats, FileContentInfo contentInfo, String name, TransferCallback callback, File[] files, String format) throws DvtException;

    long getTotalSize();

    void clear();

    void pause();

    void resume();

    void stop();

    void reset();

    void cancel();

    boolean isActive();

    int getState();

    void setState(int state);
}
