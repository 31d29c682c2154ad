package com.minonia.mobilecomponents.android.ixvavio.model.dv.job;

import com.minonia.mobilecomponents.android.ixvavio.model.dv.finalize.Files;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** The result element of a finished job: the files it produced. */
@Root(name = "result", strict = false)
public class Result {

    @Element(required = false, name = "files")
    Files files;

    public Files getFiles() {
        return files;
    }
}
