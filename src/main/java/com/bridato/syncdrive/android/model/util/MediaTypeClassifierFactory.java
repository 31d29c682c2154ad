/*
 * Dagger factory that creates a new MediaTypeClassifier around the FileCache taken from its
 * provider on every get call.
 */
package com.bridato.syncdrive.android.model.util;

import remote.description.FileCache;

public final class MediaTypeClassifierFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<FileCache> fileTypeCheckerProvider;

    public MediaTypeClassifierFactory(javax.inject.Provider<FileCache> fileTypeCheckerProvider){
        this.fileTypeCheckerProvider = fileTypeCheckerProvider;
    }

    @Override
    public final Object get() {
        FileCache c = fileTypeCheckerProvider.get();
        return new MediaTypeClassifier(c);
    }
}
