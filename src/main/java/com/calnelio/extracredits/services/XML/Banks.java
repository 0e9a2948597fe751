/*
 * Root of a bank search response: an inline list of bank elements plus an optional link that has
 * no getter here.
 */
package com.calnelio.extracredits.services.XML;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Banks {

    @ElementList(inline = true)
    private List<Bank> banks;

    @Element(required = false)
    private Link link;

    public List<Bank> getBanks() {
        return banks;
    }
}
