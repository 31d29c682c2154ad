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

    public String getPath() {
        return mPath;
    }
}
