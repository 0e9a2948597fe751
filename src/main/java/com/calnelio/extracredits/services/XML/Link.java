/*
 * Maps a link element through two mandatory attributes, rel and href.
 */
package com.calnelio.extracredits.services.XML;

import org.simpleframework.xml.Attribute;

public class Link {

    @Attribute
    private String rel;

    @Attribute
    private String href;

    public String getHref() {
        return href;
    }

    public String getRel() {
        return rel;
    }
}
