package com.minonia.mobilecomponents.android.ixvavio.model.dv.job;

import org.simpleframework.xml.Root;

/** The link element that every job carries; read leniently, nothing in it is used. */
@Root(name = "link", strict = false)
public class LinkType {
}
