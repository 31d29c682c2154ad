package com.minonia.mobilecomponents.android.ixvavio.model.dv.job;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/** The message element of a job error: its text. */
@Root(name = "message", strict = false)
public class Message {

    @Text(required = false)
    String message;

    public String getMessage() {
        return message;
    }
}
