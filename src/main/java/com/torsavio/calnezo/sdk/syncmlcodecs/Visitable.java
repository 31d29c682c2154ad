package com.torsavio.calnezo.sdk.syncmlcodecs;

import com.torsavio.calnezo.sdk.OperationCancelledException;

import java.io.IOException;

/**
 * Elements that SyncElement2.addChild accepts as children. accept lets a CalnezoVisitor handle each
 * element by its own visit method.
 */
public interface Visitable {

    /**
     * Method corresponding to Visitor pattern. accept method from
     * Visitable calls the corresponding visit*() method from the
     * {@link CalnezoVisitor} with itself as a parameter.
     *
     * @param calnezoVisitor The visitor.
     * @throws OperationCancelledException User cancels the operation.
     * @throws IOException If the element could not be visited.
     */
    public void accept(CalnezoVisitor calnezoVisitor) throws OperationCancelledException, IOException;
}
