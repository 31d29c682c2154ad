package com.bridato.syncdrive.android.model.gui.description.dto;

import android.graphics.Rect;
import android.text.TextUtils;

import apiconfig.SncConfigManager;
import com.minonia.mobilecomponents.android.snc.model.config.Recipe;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.LinkRequest;
import com.minonia.salt.LinkSource;
import com.minonia.salt.configuration.modules.SaltModuleWrapper;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LinkItem implements Serializable, LinkSource {
	private static final long serialVersionUID = 1L;

	/**
	 * This enum defines all possible media types of this item.
	 */
	public enum MediaType {
		VIDEO, AUDIO, PHOTO
	}
	/**
	 * -1 means not yet computed; a computed hash of -1 is recomputed on every call.
	 */
	protected volatile int hashCode = -1;
	private static final Object lock = new Object();
	/**
	 * One builder is shared by all items, so it may only be filled and read while holding lock.
	 */
	private static StringBuilder sharedBuilder = new StringBuilder(128);
	/**
	 * This field defines one of the possible media types.
	 */
	protected final MediaType mediaType;
	protected final String contentToken;
	protected final int width;
	protected final int height;
	protected final LinkBuilder linkBuilder;
	public static final int MULTIPLIER_VALUE = 31;
	private LinkedHashMap<String, String> parameters;
	protected Recipe thumbnailRecipe;

	/**
	 * @param token
	 * @param pivotWidth
	 * @param pivotHeight
	 * @param type
	 * @param builder
	 */
	public LinkItem(final String token, final int pivotWidth, final int pivotHeight, final MediaType type, final LinkBuilder builder) {
		contentToken = token;
		this.width = pivotWidth;
		this.height = pivotHeight;
		mediaType = type;
		linkBuilder = builder;
	}

	/**
	 * Fills the shared builder with the fields that identify this item.
	 */
	protected StringBuilder getContents() {
		// The text is token, width, height and media type joined by '@', the same fields equals
		// compares.
		final StringBuilder sb = sharedBuilder;
		sb.setLength(0);
		sb.append(contentToken).append('@');
		sb.append(width).append('@');
		sb.append(height).append('@');
		sb.append(mediaType);
		return sb;
	}
	
	public SaltModuleWrapper getSaltModuleWrapper(){
		return linkBuilder.saltModuleWrapper;
	}

	/**
	 * This method builds a preview URL of this item's size, cropped to the given area.
	 * 
	 * @param rect
	 *            The area of the image that needs to be cropped and returned.
	 * @return the cropped preview URL.
	 */
	public String getCroppedThumbnailLink(final Rect rect) {
		// The rectangle edges go to the request in left, right, top, bottom order.
		final LinkRequest rq = linkBuilder
				.buildUrl(this, getSaltModuleWrapper().getPreviewNetworkTask(contentToken));
		rq.withSize(width, height);
		rq.withCroppedImage(String.valueOf(rect.left), String.valueOf(rect.right), String.valueOf(rect.top),
				String.valueOf(rect.bottom));
		return rq.build();
	}

	/**
	 * This method returns the contents access token. It returns null here.
	 * 
	 * @return the token.
	 */
	@Override
	public String getAccessToken() {
		return null;
	}

	/**
	 * This method returns the contents token.
	 * 
	 * @return the contents token.
	 */
	@Override
	public String getContentToken() {
		return contentToken;
	}

	/**
	 * This method returns a URL of the original content.
	 * 
	 * @param name
	 *            The file name of original content.
	 * @return a URL of the original content.
	 */
	public abstract String getOriginalResourceLink(String name);

	/**
	 * This method returns a URL of the original content.
	 * 
	 * @param name
	 *            The file name of original content.
	 * @param type
	 *            The mime type of these file.
	 * @return a URL of the original content.
	 */
	public abstract String getOriginalResourceLink(String name, String type);

	/**
	 * This method returns a URL of the original content with an access token inserted into the link.
	 * 
	 * @param name
	 * @param access
	 *            An access token. Might be null.
	 * @return
	 */
	@Deprecated
	public abstract String getOriginalResourceLinkWithAccessToken(String name, String access);

	/**
	 * The recipe is fetched once from the first non-null config manager and then overrides the
	 * pivot height.
	 */
	int getHeight(final SncConfigManager configManager) {
		if (configManager != null) {
			if (thumbnailRecipe == null) {
				thumbnailRecipe = configManager.getRecipe();
			}
			if (thumbnailRecipe != null) {
				return thumbnailRecipe.getHeight();
			}
		}
		return height;
	}

	@Override
	public Map<String, String> getParameters() {
		// Created on first use; insertion order of the parameters is kept.
		if (parameters == null) {
			parameters = new LinkedHashMap<String, String>();
		}
		return parameters;
	}

	/**
	 * This method returns a preview URL of this item's size.
	 * 
	 * @return a preview URL.
	 */
	public String getPreviewLink() {
		return getPreviewLink(width, height);
	}

	/**
	 * Preview and thumbnail links differ only in the network task they use.
	 */
	public String getPreviewLink(final int width, final int height) {
		final LinkRequest rq = linkBuilder
				.buildUrl(this, getSaltModuleWrapper().getPreviewNetworkTask(contentToken));
		rq.withSize(width, height);
		return rq.build();
	}

	/**
	 * This method returns a preview URL for casting, with the given size and access token.
	 * 
	 * @return a preview URL for casting.
	 */
	public String getThumbnailCastLink(final int width, final int height, final boolean forceMaxResolution,
			final String streamToken) {
		final LinkRequest rq = linkBuilder
				.buildUrl(this, getSaltModuleWrapper().getPreviewNetworkTask(contentToken));
		rq.withSize(width, height);
		// When forceMaxResolution is true the pivot size is ignored.
		rq.withIgnorePivot(forceMaxResolution);
		rq.withAccessToken(streamToken);
		return rq.build();
	}


	public String getThumbnailLink() {
		return getThumbnailLink(width, height);
	}

	/**
	 * This method returns a thumbnail URL of the given size.
	 *
	 * @param width
	 * @param height
	 * @return
	 * 
	 */
	public String getThumbnailLink(final int width, final int height) {
		final LinkRequest rq = linkBuilder.buildUrl(this,
				getSaltModuleWrapper().getThumbnailNetworkTask(contentToken));
		rq.withSize(width, height);
		return rq.build();
	}

	/**
	 * @param configManager
	 * @return
	 */
	int getWidth(final SncConfigManager configManager) {
		// Same rule as getHeight: a cached recipe width wins over the pivot width.
		if (configManager != null) {
			if (thumbnailRecipe == null) {
				thumbnailRecipe = configManager.getRecipe();
			}
			if (thumbnailRecipe != null) {
				return thumbnailRecipe.getWidth();
			}
		}
		return width;
	}

	/**
	 * @param object
	 * @param that
	 * @return
	 */
	boolean isEquals(final CharSequence object, final CharSequence that) {
		// Null-safe: two null tokens count as equal.
		return TextUtils.equals(object, that);
	}

	/**
	 * @param object
	 * @return
	 */
	boolean isEquals(final Object object) {
		if (object instanceof LinkItem) {
			final LinkItem export = (LinkItem) object;
			return isEquals(contentToken, export.contentToken) && width == export.width &&
					height == export.height && mediaType == export.mediaType;
		}
		return false;
	}

	/**
	 * Computes the hash code once from the shared builder's contents and caches it.
	 */
	int getHashCode() {
		// The check runs outside the lock, so two threads may both compute, but each gets the same
		// value from the same fields.
		if (-1 == hashCode) {
			synchronized (lock) {
				int result = 0;
				final int multiplier = MULTIPLIER_VALUE;
				final StringBuilder sb = getContents();
				final int length = sb.length();
				for (int i = 0; i < length; i++) {
					// A base-31 polynomial over the characters; for the text "ab" this gives 97 *
					// 31 + 98 = 3105.
					result = result * multiplier + sb.charAt(i);
				}
				hashCode = result;
				sb.setLength(128);
				sb.trimToSize();
			}
		}
		return this.hashCode;
	}

	public boolean isValid() {
		// An item without a content token cannot be turned into links.
		return !TextUtils.isEmpty(contentToken);
	}

	@Override
	public boolean equals(final Object object) {
		return isEquals(object);
	}

	@Override
	public int hashCode() {
		return getHashCode();
	}
}
