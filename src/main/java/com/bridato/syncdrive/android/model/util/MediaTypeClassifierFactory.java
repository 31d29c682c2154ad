package com.bridato.syncdrive.android.model.util;

import remote.description.FileCache;

/**
 * Each get() returns a new MediaTypeClassifier over the current FileCache.
 */
public final class MediaTypeClassifierFactory implements n50.d_2 {

    private final q50.a_2<FileCache> fileTypeCheckerProvider;

    public MediaTypeClassifierFactory(q50.a_2<FileCache> fileTypeCheckerProvider){
        this.fileTypeCheckerProvider = fileTypeCheckerProvider;
    }

    @Override
    public final Object get() {
        FileCache c = fileTypeCheckerProvider.get();
        return new MediaTypeClassifier(c);
    }
}
