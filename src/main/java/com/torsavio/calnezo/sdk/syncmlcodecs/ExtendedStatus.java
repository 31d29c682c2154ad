package com.torsavio.calnezo.sdk.syncmlcodecs;

/**
 * Adds extraData to StatusElement's equality and hash.
 */
public final class ExtendedStatus extends StatusElement {
	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) { return true; }
		// super.equals already requires the same runtime class, so the cast below only runs on
		// ExtendedStatus.
		if (!super.equals(obj)) { return false; }
		if (ExtendedStatus.class != obj.getClass()) { return false; }
		final ExtendedStatus other = (ExtendedStatus)obj;
		if (extraData == null) {
			if (other.extraData != null) { return false; }
		} else if (!extraData.equals(other.extraData)) { return false; }
		return true;
	}

	@Override
	public final int hashCode() {
		int hash = super.hashCode();
		hash *= 31;
		// A null extraData adds 0, the same as for the other fields.
		hash += (null == extraData) ? 0 : extraData.hashCode();
		return hash;
	}

	/**
	 * Method getExtraData.
	 *
	 * @return the extra data of the status element
	 */
	public final String getExtraData() {
		return extraData;
	}

	/**
	 * Method setExtraData.
	 *
	 * @param pExtraData
	 *            the extra data of the status element
	 */
	public final void setExtraData(final String pExtraData) {
		extraData = pExtraData;
	}

	private String extraData;
}
