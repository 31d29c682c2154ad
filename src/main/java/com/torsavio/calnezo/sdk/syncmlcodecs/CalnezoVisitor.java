/*
 * Declares one visit method per element class, so an element's accept can hand itself to the
 * method for its own type; SyncElement2.accept, for example, calls visitSync. Every method except
 * visitMeta may throw IOException, and only visitSync may also throw OperationCancelledException.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

import com.torsavio.calnezo.sdk.OperationCancelledException;

import java.io.IOException;

/**
 * Visitor for CalneZo elements; each element type has its own visit method.
 */
public interface CalnezoVisitor {

    public void visitSync(SyncElement2 element) throws OperationCancelledException, IOException;

    public void visitTarget(ReplaceCommand element) throws IOException;

    public void visitData(DeleteElement element) throws IOException;

    public void visitSequence(MoveCommand element) throws IOException;

    public void visitCmd(AlertElement element) throws IOException;

    public void visitItem(AddElement element) throws IOException;

    public void visitMeta(GetCommand element);

    public void visitStatus(ResultsElement element) throws IOException;

    public void visitGet(StatusElement element) throws IOException;

    public void visitPut(MapCommand element) throws IOException;
}
