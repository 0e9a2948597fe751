/*
 * Maps payment terms; both the scheme element and the wrapped methods list are required, so
 * parsing fails without them.
 */
package com.calnelio.extracredits.services.XML;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Payment {

    @Element
    private String scheme;

    @ElementList(name = "methods")
    private List<Method> methods;

    public String getScheme() {
        return scheme;
    }

    public List<Method> getMethods() {
        return methods;
    }
}
