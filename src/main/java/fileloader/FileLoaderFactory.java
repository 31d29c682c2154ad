package fileloader;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;

/**
 * Factory for loading files into Glide; the file is handed on unchanged.
 *
 */
public final class FileLoaderFactory implements ResourceDecoder<File, File> {

    /**
     * Width, height and options are ignored; the fetcher wraps the model file as given.
     */
    @Override
    public Resource<File> decode(File multiFactory, int width, int height, Options options) {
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
