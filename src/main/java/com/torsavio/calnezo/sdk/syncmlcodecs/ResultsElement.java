/*
 * Results element with two int fields, msgRef and numChanges, set through plain setters. It names
 * itself "Results" and passes itself to visitStatus when it accepts a visitor.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

import java.io.IOException;

/**
 * Results element. Equality extends SyncElement's with msgRef and numChanges.
 */
public final class ResultsElement extends SyncElement implements Visitable {
	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) { return true; }
		if (!super.equals(obj)) { return false; }
		// The class is final, so an exact class match is the same as a getClass check; any other
		// type fails here even when super.equals agrees.
		if (ResultsElement.class != obj.getClass()) { return false; }
		final ResultsElement other = (ResultsElement)obj;
		if (msgRef != other.msgRef) { return false; }
		if (numChanges != other.numChanges) { return false; }
		return true;
	}

	@Override
	public final int hashCode() {
		// Folds the fields in the same order as equals, wrapping silently on overflow. With super
		// hash 0, msgRef 2 and numChanges 5, the steps are 0, then 2, then 62, then 67.
		int hash = super.hashCode();
		hash *= 31;
		hash += msgRef;
		hash *= 31;
		hash += numChanges;
		return hash;
	}

	public final int getMsgRef() {
		return msgRef;
	}

	public final int getNumChanges() {
		return numChanges;
	}

	public final void setMsgRef(final int pMsgRef) {
		msgRef = pMsgRef;
	}

	public final void setNumChanges(final int pNumberOfChanges) {
		numChanges = pNumberOfChanges;
	}

	@Override
	public final void accept(final CalnezoVisitor visitor) throws IOException {
		visitor.visitStatus(this);
	}

	@Override
	public final String getElementName() {
		return "Results";
	}

	private int msgRef;
	private int numChanges;
}
