/*
 * Builds and caches a scheme-prefixed URI string for a file, folder, playlist or playlist item
 * from a uid and optional path parts. The URI is computed on the first getUri call and reused
 * afterwards, so converters passed in later calls are ignored.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.util.DataConverter;

import java.io.Serializable;

public class UriBuilder implements Serializable {

    private static final long serialVersionUID = -2091152255020197236L;
    private final UriType mUriType;
    private final String mUid;
    private String mName;
    private String mUri;
    private String mRepository;
    private String mParentPath;

    public UriBuilder(String uid, UriType uriType) {
        mUid = uid;
        mUriType = uriType;
    }

    public UriBuilder(String uid, String filePath, UriType uriType) {
        mUid = uid;
        mName = filePath;
        mUriType = uriType;
    }

    public UriBuilder(String uid, String repository, String folderPath,
            String name, UriType uriType) {
        mRepository = repository;
        mName = name;
        mParentPath = folderPath;
        mUriType = uriType;
        mUid = uid;
    }

    public String getUri(DataConverter converter) {
        // A null cache triggers the build. A type matching no branch leaves mUri null, so the
        // build is retried on every call.
        if (mUri == null) {
            if (UriType.FILE == mUriType) {
                mUri = String.format("%s%s:%s", "dv-file://", mUid,
                        converter.encodePath(String.format("%s%s/%s", mRepository, mParentPath, mName)));
            } else if (UriType.FOLDER == mUriType) {
                mUri = String.format("%s%s:%s", "dv-folder://", mUid,
                        converter.encodePath(String.format("%s%s/%s", mRepository, mParentPath, mName)));
            } else if (UriType.PLAYLIST == mUriType) {
                // Playlist URIs carry only the uid; playlist-item URIs add the encoded name after
                // a slash.
                mUri = String.format("%s%s", "dv-playlist://", mUid);
            } else if (UriType.PLAYLIST_ITEM == mUriType) {
                mUri = String.format("%s%s/%s", "dv-playlist-file://", mUid,
                        converter.encodePath(mName));
            }
        }
        return mUri;
    }

    public enum UriType {
        FILE, FOLDER, PLAYLIST, PLAYLIST_ITEM
    }

}
