package com.minonia.mobilecomponents.android.ixvavio.model.dv.sync;

import org.simpleframework.xml.Root;

/**
 * A sync command saying that the item at its path was deleted on the server.
 */
@Root(name = "delete", strict = false)
public class Delete extends Command {

    public Delete() {
        super();
    }
}
