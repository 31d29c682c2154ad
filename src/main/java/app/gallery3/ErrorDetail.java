package app.gallery3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One field error of a failed request; an error with nested field errors keeps them, in order, as
 * its children.
 */
public final class ErrorDetail {
    private final String field;
    private final String message;
    private final List<ErrorDetail> children;

    public ErrorDetail(String field, String message) {
        this(field, message, new ArrayList<ErrorDetail>());
    }

    public ErrorDetail(String field, String message, List<ErrorDetail> children) {
        this.field = field;
        this.message = message;
        this.children = children != null ? children : new ArrayList<ErrorDetail>();
    }

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }

    public List<ErrorDetail> getChildren() {
        return Collections.unmodifiableList(children);
    }
}
