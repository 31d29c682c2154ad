/*
 * Status element carrying a ChallengeElement payload, a string msgRef, two int references and
 * source and target strings, all stored by plain setters with no checks. Equality and hashing
 * build on SyncElement's and cover all six fields in the same order. Accepting a visitor calls
 * visitGet with this object.
 */
package com.torsavio.calnezo.sdk.syncmlcodecs;

import java.io.IOException;

public class StatusElement extends SyncElement implements Visitable {

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) { return true; }
		if (!super.equals(obj)) { return false; }
		// getClass is used because the class is not final and ExtendedStatus extends it, so a
		// plain StatusElement never equals an ExtendedStatus, even with identical shared fields.
		if (getClass() != obj.getClass()) { return false; }
		final StatusElement other = (StatusElement)obj;
		// A null field equals only a null field; a non-null data is compared through
		// ChallengeElement.equals, and the same null rule applies to each reference field below.
		if (data == null) {
			if (other.data != null) {
				return false;
			}
		} else if (!data.equals(other.data)) {
			return false;
		}
		if (msgRef == null) {
			if (other.msgRef != null) {
				return false;
			}
		} else if (!msgRef.equals(other.msgRef)) {
			return false;
		}
		if (cmdId2 != other.cmdId2) {
			return false;
		}
		if (cmdRef != other.cmdRef) {
			return false;
		}
		if (sourceRef == null) {
			if (other.sourceRef != null) {
				return false;
			}
		} else if (!sourceRef.equals(other.sourceRef)) {
			return false;
		}
		if (targetRef == null) {
			if (other.targetRef != null) {
				return false;
			}
		} else if (!targetRef.equals(other.targetRef)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Each field is folded in as hash times 31 plus its value, with nulls counting as 0, in
		// the same order equals checks them.
		int hash = super.hashCode();
		hash *= 31;
		hash += (null == data) ? 0 : data.hashCode();
		hash *= 31;
		hash += (null == msgRef) ? 0 : msgRef.hashCode();
		hash *= 31;
		hash += cmdId2;
		hash *= 31;
		hash += cmdRef;
		hash *= 31;
		hash += (null == sourceRef) ? 0 : sourceRef.hashCode();
		hash *= 31;
		hash += (null == targetRef) ? 0 : targetRef.hashCode();
		return hash;
	}

	/**
	 * Default constructor.
	 */
	public StatusElement() {
		super();
	}

	@Override
	public final void accept(final CalnezoVisitor visitor) throws IOException {
		visitor.visitGet(this);
	}

	@Override
	public final String getElementName() {
		return "Status";
	}

	public final ChallengeElement getData() {
		return data;
	}

	public final String getMsgRef() {
		return msgRef;
	}

	public final int getCmdId2() {
		return cmdId2;
	}

	public final int getCmdRef() {
		return cmdRef;
	}

	public final String getSourceRef() {
		return sourceRef;
	}

	public final String getTargetRef() {
		return targetRef;
	}

	public final void setData(final ChallengeElement pData) {
		data = pData;
	}

	public final void setMsgRef(final String pMsgRef) {
		msgRef = pMsgRef;
	}

	public final void setCmdId2(final int pCmdId) {
		cmdId2 = pCmdId;
	}

	public final void setCmdRef(final int pCmdRef) {
		cmdRef = pCmdRef;
	}

	public final void setSourceRef(final String pSourceRef) {
		sourceRef = pSourceRef;
	}

	public final void setTargetRef(final String pTargetRef) {
		targetRef = pTargetRef;
	}

	private ChallengeElement data;
	private String msgRef;
	private int cmdId2;
	private int cmdRef;
	private String sourceRef;
	private String targetRef;
}
