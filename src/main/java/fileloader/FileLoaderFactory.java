package fileloader;

import com.bumptech.glide.load.engine.Resource;

import app.cachekey.ModelLoaderFactory;
import app.cachekey.Options;

import java.io.File;

/**
 * Factory for loading files into Glide; the file is handed on unchanged.
 *
 */
public final class FileLoaderFactory implements ModelLoaderFactory<File, File> {

    /**
     * Width, height and options are ignored; the fetcher wraps the model file as given.
     */
    @Override
    public Resource build(File multiFactory, int width, int height, Options options) {
        return new FileFetcher(multiFactory);
    }


    /**
     * Accepts every file, so this factory never declines a model.
     */
    @Override
    public boolean handles(File model, Options options) {
        return true;
    }

}
