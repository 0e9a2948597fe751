/*
 * Maps a credit-delivery element: an optional mode string and an optional wrapped list of method
 * elements, each read as plain text.
 */
package com.calnelio.extracredits.services.XML;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="credit-delivery")
public class CreditDelivery {

    @Element(name="mode", required = false)
    private String mode;

    @ElementList(required = false)
    private List<Method> methods;

    public String getMode() {
        return mode;
    }

    public List<Method> getMethods() {
        return methods;
    }
}
