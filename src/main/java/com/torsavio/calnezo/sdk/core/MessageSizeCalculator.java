/*
 * Estimates how many bytes an encoded message will take by walking its body commands with a
 * visitor and summing fixed per-element overheads plus the lengths of the strings and data each
 * element carries. measureRequest resets the running total from the header, then calls accept on
 * each body child so that the visit methods add to the shared estimatedSize field. The measure
 * helpers return sizes without touching that field, and the visit methods reuse them. Overheads
 * are smaller when the content type names WBXML than for XML.
 */
package com.torsavio.calnezo.sdk.core;

import com.torsavio.calnezo.sdk.OperationCancelledException;
import com.torsavio.calnezo.sdk.syncmlcodecs.AbstractCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.AddElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.AlertElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.DeleteElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.GetCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.MapCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.MapItemElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.MoveCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.ReplaceCommand;
import com.torsavio.calnezo.sdk.syncmlcodecs.ResultsElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.StatusElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncElement2;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncHeader;
import com.torsavio.calnezo.sdk.syncmlcodecs.SyncItem;
import com.torsavio.calnezo.sdk.syncmlcodecs.CalneZoElement;
import com.torsavio.calnezo.sdk.syncmlcodecs.CalnezoVisitor;
import com.torsavio.calnezo.sdk.syncmlcodecs.Visitable;

import java.io.IOException;
import java.util.Iterator;

/**
 * Estimates the encoded size of a CalneZo message; WBXML encoding uses
 * smaller per-element overheads than plain XML.
 */
final class MessageSizeCalculator implements CalnezoVisitor {
    /**
     * Running total shared by measureRequest and the visit methods; it is reset at the start of
     * each measureRequest call, so one instance can measure several messages in turn but not two
     * at once.
     */
    private int estimatedSize;
    private final boolean wbxml;

    MessageSizeCalculator(String contentType) {
        // Only this exact content type string selects the smaller overheads; any other value,
        // including one that differs only in case, is treated as XML, and a null contentType
        // throws NullPointerException.
        wbxml = contentType.equals("application/vnd.calnezo+wbxml");
    }

    @Override
    public final void visitGet(StatusElement statusElement) {
        // Adds the same amount measureHeader would return for this element; for example XML with
        // source ref "12" and target ref "7" adds 170+2+1=173, and null refs count as zero.
        estimatedSize += wbxml ? 40 : 170;
        estimatedSize += statusElement.getSourceRef() != null ? statusElement.getSourceRef().length() : 0;
        estimatedSize += statusElement.getTargetRef() != null ? statusElement.getTargetRef().length() : 0;
    }

    @Override
    public final void visitPut(MapCommand mapCommand) {
        // Same sum as measureRecord but added straight into the running total; source and target
        // are read without null checks, unlike the optional refs of a status.
        estimatedSize += wbxml ? 30 : 130;
        estimatedSize += mapCommand.getSource().length();
        estimatedSize += mapCommand.getTarget().length();
        Iterator<?> iter = mapCommand.getChildren().iterator();
        while (iter.hasNext()) {
            estimatedSize += measureEntry((MapItemElement) iter.next());
        }
    }

    public final int measureRequest(CalneZoElement calnezoElement) throws OperationCancelledException {
        SyncHeader hdr = calnezoElement.getHeader();

        if (wbxml) {
            // WBXML ignores the header's source and target lengths; XML counts them, so source "a"
            // and target "bc" start the total at 325+1+2=328.
            estimatedSize = 50;
        } else {
            estimatedSize = 325 + hdr.getSource().length() + hdr.getTarget().length();
        }

        // A response URI adds 25 or 120 and its absence adds nothing; the next line always adds
        // the body overhead, so the XML example above reaches 328+0+120=448 before any command is
        // visited.
        estimatedSize += hdr.getRespUri() != null ? wbxml ? 25 : 120 : 0;
        estimatedSize += wbxml ? 30 : 120;

        for (SyncElement record : calnezoElement.getBody().getChildren()) {
            // Exceptions of these three types raised by one child are swallowed, so that child
            // keeps whatever it had added before throwing and measurement goes on with the next
            // child.
            try {
                ((Visitable) record).accept(this);
            } catch (IllegalArgumentException e) {
            } catch (IllegalStateException e) {
            } catch (IOException e) {
            }

        }

        return estimatedSize;
    }

    public final int measureCommandItem(SyncItem sque_item) {
        // Each item costs a fixed overhead plus the length of every non-null string field and the
        // array length of its data, so a WBXML item with only 100 bytes of data costs 130.
        int size = wbxml ? 30 : 130;
        if (sque_item.getSourceRef() != null) {
            size += sque_item.getSourceRef().length();
        }
        if (sque_item.getSource() != null) {
            size += sque_item.getSource().length();
        }
        if (sque_item.getTarget() != null) {
            size += sque_item.getTarget().length();
        }
        if (sque_item.getSourceParent() != null) {
            size += sque_item.getSourceParent().length();
        }
        if (sque_item.getTargetRef() != null) {
            size += sque_item.getTargetRef().length();
        }
        if (sque_item.getData() != null) {
            size += sque_item.getData().length;
        }
        return size;
    }

    public final int measureRecord(MapCommand mapCommand) {
        // Returns the same sum visitPut adds, without changing the running total.
        int size = wbxml ? 30 : 130;
        size += mapCommand.getSource().length();
        size += mapCommand.getTarget().length();

        Iterator<?> iter = mapCommand.getChildren().iterator();
        while (iter.hasNext()) {
            MapItemElement entry = (MapItemElement) iter.next();
            size += measureEntry(entry);
        }
        return size;
    }

    public final int measureCommandList(AbstractCommand sque_command) {
        // A command costs one overhead plus each child item; every child is cast to SyncItem, so a
        // child of another type throws ClassCastException. A WBXML command holding the 130-byte
        // item above costs 30+130=160.
        int size = wbxml ? 30 : 130;
        for (SyncElement record : sque_command.getChildren()) {
            SyncItem sque_item = (SyncItem) record;
            size += measureCommandItem(sque_item);
        }
        return size;
    }

    @Override
    public final void visitStatus(ResultsElement resultsElement) {
        // Results get a flat allowance regardless of their content.
        estimatedSize += wbxml ? 1024 : 1536;
    }

    @Override
    public final void visitItem(AddElement addElement) {
        // Add, Move, Replace and Delete are all sized as command lists through measureCommandList.
        estimatedSize += measureCommandList(addElement);
    }

    public final int measureHeader(StatusElement statusElement) {
        int size = wbxml ? 40 : 170;
        size += statusElement.getSourceRef() != null ? statusElement.getSourceRef().length() : 0;
        size += statusElement.getTargetRef() != null ? statusElement.getTargetRef().length() : 0;
        return size;
    }

    public final int measureBlock(SyncElement2 record) {
        // Used by visitSync; source and target must be non-null.
        int size = wbxml ? 50 : 130;
        size += record.getSource().length();
        size += record.getTarget().length();
        return size;
    }

    public final int measureEntry(MapItemElement entry) {
        // Each map item costs 40 or 100 plus its source and target lengths, for example XML "ab"
        // to "c" gives 103.
        int size = wbxml ? 40 : 100;
        size += entry.getSource().length();
        size += entry.getTarget().length();

        return size;
    }

    @Override
    public final void visitMeta(GetCommand getCommand) {
        // Get gets a flat allowance with no string lengths counted.
        estimatedSize += wbxml ? 30 : 100;
    }

    @Override
    public final void visitSequence(MoveCommand moveCommand) {
        estimatedSize += measureCommandList(moveCommand);
    }

    @Override
    public final void visitCmd(AlertElement alertElement) {
        // WBXML counts only a fixed 30 for an alert; XML counts 160 plus the source and target
        // lengths.
        if (wbxml) {
            estimatedSize += 30;
        } else {
            estimatedSize += 160;
            estimatedSize += alertElement.getSource().length();
            estimatedSize += alertElement.getTarget().length();
        }
    }

    @Override
    public final void visitSync(SyncElement2 syncElement) {
        estimatedSize += measureBlock(syncElement);
    }

    @Override
    public final void visitTarget(ReplaceCommand replaceCommand) {
        estimatedSize += measureCommandList(replaceCommand);
    }

    @Override
    public final void visitData(DeleteElement deleteElement) {
        estimatedSize += measureCommandList(deleteElement);
    }
}
