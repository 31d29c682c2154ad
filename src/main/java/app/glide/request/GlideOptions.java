/*
 * Glide request options type that adds nothing to the base options.
 */
package app.glide.request;

import com.bumptech.glide.request.BaseRequestOptions;

public class GlideOptions extends BaseRequestOptions<GlideOptions> {}
