package com.bridato.syncdrive.android.model.gui.description.dto;

import apiconfig.SncConfigManager;

import java.io.Serializable;
import java.net.URLEncoder;

public class DownloadUrlBuilder implements Serializable {
	private static final long serialVersionUID = 4641676785690208600L;
	private final String mRepository;
	private final String mUserUid;
	private final String mParentPath;
	private final String mName;

	/**
	 * Arguments arrive as uid, repo, path, name but are stored in a different order, so callers
	 * must follow this parameter order.
	 */
	public DownloadUrlBuilder(final String userUid, final String repo, final String path, final String name) {
		mRepository = repo;
		mUserUid = userUid;
		mParentPath = path;
		mName = name;
	}

	/**
	 * Uses the configured upload URL and the stored user uid.
	 */
	public String getDownloadUrl(final SncConfigManager configManager) {
		return getDownloadUrl(configManager, /* webAddress */null, /* userUid */null);
	}

	/**
	 * Builds the content download URL of this item. Returns null when no config manager is given.
	 * 
	 * @param configManager
	 * @param webAddress
	 *            used instead of the configured upload URL when not null
	 * @param userUid
	 *            used instead of the stored user uid when not null
	 * @return the download URL or null
	 */
	public String getDownloadUrl(final SncConfigManager configManager, final String webAddress, final String userUid) {
		// Without a config manager no prefix parts exist, so null is returned.
		if (configManager != null) {
			StringBuilder urlBuilder = new StringBuilder();
			urlBuilder.append(webAddress == null ? configManager.getUploadUrl() : webAddress);
			urlBuilder.append(configManager.getUserPathPrefix());
			urlBuilder.append(userUid == null ? mUserUid : userUid);
			urlBuilder.append(configManager.getRepositoryPathSuffix());
			urlBuilder.append(mRepository);
			urlBuilder.append(configManager.getRepositoryNameAlias());
			urlBuilder.append("/content?path=");
			// A parent path ending in "/" is joined as is, otherwise one "/" is inserted, so "/a"
			// or "/a/" with "b" both give "/a/b".
			String encodedUrl = mParentPath == null ? android.support.v4.media.b_2.a("/").append(mName).toString() : mParentPath
					.endsWith("/") ? mParentPath + mName : mParentPath + "/" + mName;
			// The whole path is one encoded query value, so "/a/b" becomes "%2Fa%2Fb".
			urlBuilder.append(URLEncoder.encode(encodedUrl));

			return urlBuilder.toString();
		}
		return null;
	}
}
