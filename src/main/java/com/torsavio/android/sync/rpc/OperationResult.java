package com.torsavio.android.sync.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Result of an operation: a result code, optional data and optional extras.
 * 
 */
public class OperationResult implements Parcelable {

	/**
	 * Values for fCode. Both sides of a parcel must agree on them.
	 */
	public static final int RESULT_SUCCEEDED = 0;
	public static final int RESULT_NOT_COMPLETED = 1;
	public static final int RESULT_CANCELLED = 2;
	public static final int RESULT_FAILED = 3;

	private int fCode;
	private Object fData;
	private Map<String, Object> fExtras;

	/**
	 * Parcelable requires this; each instance is rebuilt through readFromParcel.
	 */
	public static final Parcelable.Creator<OperationResult> CREATOR = new Creator() {

		public final Object[] newArray(int size) {
			return new OperationResult[size];
		}

		public final Object createFromParcel(Parcel parcel) {
			OperationResult result = new OperationResult();
			result.readFromParcel(parcel);
			return result;
		}
	};

	/**
	 * Read operation result from parcel
	 * 
	 * @param parcel
	 *            Parcel
	 * 
	 */
	public void readFromParcel(Parcel parcel) {
		// The read order must mirror writeToParcel: code, data, extras count, then key/value
		// pairs. Any exception is rethrown to the caller.
		try {
			fCode = parcel.readInt();
			fData = parcel.readValue(getClass().getClassLoader());
			int numExtras;
			// Reset first so that a count of 0 yields null extras. An empty map therefore
			// round-trips as null.
			fExtras = null;
			numExtras = parcel.readInt();
			if (numExtras > 0) {
				fExtras = new HashMap<String, Object>();
				for (int i = 0; i < numExtras; i++) {
					fExtras.put(parcel.readString(), parcel.readValue(getClass().getClassLoader()));
				}
			}
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Write operation result to parcel
	 * 
	 * @param parcel
	 *            Parcel
	 * @param flags
	 *            Parcelable flags
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		try {
			parcel.writeInt(fCode);
			parcel.writeValue(fData);
			// Null extras are written as a count of 0, which readFromParcel turns back into null.
			if (fExtras != null) {
				parcel.writeInt(fExtras.size());
				for (Map.Entry<String, Object> e : fExtras.entrySet()) {
					parcel.writeString(e.getKey());
					parcel.writeValue(e.getValue());
				}
			} else
				parcel.writeInt(0);
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * @return 0, no special contents
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @return the code
	 */
	public int getCode() {
		return fCode;
	}

	/**
	 * @return the data
	 */
	public Object getData() {
		return fData;
	}

	/**
	 * @return the extras
	 */
	public Map<String, Object> getExtras() {
		return fExtras;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(int code) {
		fCode = code;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(Object data) {
		fData = data;
	}

	/**
	 * @param extras
	 *            the extras to set
	 */
	public void setExtras(Map<String, Object> extras) {
		fExtras = extras;
	}
}
