/*
 * Binds the replenishment element to its single optional restrictions text, which
 * getRestrictions() returns as null when absent.
 */
package com.calnelio.extracredits.services.XML.deposit;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Replenishment {

    @Element(required = false)
    private String restrictions;

    public String getRestrictions() {
        return restrictions;
    }
}
