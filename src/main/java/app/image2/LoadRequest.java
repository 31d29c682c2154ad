package app.image2;

import y3.h;

/**
 * T is the type of the value getValue returns.
 */
public interface LoadRequest<T> extends g3.b_2 {
	T getValue();
	String getTag();
	boolean isCancelled();
	h getHeaders();
	void setHeaders(h headers);
	String getKey();
	boolean isReady();
}
