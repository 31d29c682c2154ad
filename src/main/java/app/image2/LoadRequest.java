/*
 * Describes a Glide key that also carries a typed value, tag, key string, Target and cancel and
 * ready flags.
 */
package app.image2;

import com.bumptech.glide.request.target.Target;

public interface LoadRequest<T> extends com.bumptech.glide.load.Key {
	T getValue();
	String getTag();
	boolean isCancelled();
	Target getHeaders();
	void setHeaders(Target headers);
	String getKey();
	boolean isReady();
}
