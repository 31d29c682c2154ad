package com.bridato.syncdrive.android.model.gui.description.dto.query;

/**
 * A list query for the contents of one folder, given by its path.
 */
public class PathListQueryDto extends ListQueryDto {

    private static final long serialVersionUID = 1L;
    private String mPath;

    /**
     * Copies the query together with its folder path.
     */
    public PathListQueryDto(final PathListQueryDto pathListQueryDto) {
        super(pathListQueryDto);
        mPath = pathListQueryDto.mPath;
    }

    /**
     * A query of the folder at the path (the files browser's folder, as its opener hands it on).
     */
    public PathListQueryDto(final String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
