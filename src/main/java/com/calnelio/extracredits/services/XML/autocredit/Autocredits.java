/*
 * Root wrapper for an autocredits document that collects each child offer into one list of
 * Autocredit.
 */
package com.calnelio.extracredits.services.XML.autocredit;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "autocredits")
public class Autocredits {
    /**
     * Inline means each offer element sits directly under <autocredits>, with no wrapping list
     * element.
     */
    @ElementList(inline = true)
    private List<Autocredit> autocredits;

    public List<Autocredit> getAutocredits() {
        return autocredits;
    }

    public void setAutocredits(List<Autocredit> autocredits) {
        this.autocredits = autocredits;
    }
}
