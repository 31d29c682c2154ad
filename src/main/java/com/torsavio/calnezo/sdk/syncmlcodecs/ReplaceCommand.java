package com.torsavio.calnezo.sdk.syncmlcodecs;

import java.io.IOException;

public final class ReplaceCommand extends AbstractCommand implements Visitable {

	@Override
	public final void accept(final CalnezoVisitor visitor) throws IOException {
		visitor.visitTarget(this);
	}

	/**
	 * Same string as the page-0 "Replace" entry in CalneZoTagTable.
	 */
	@Override
	public final String getElementName() {
		return "Replace";
	}
}
