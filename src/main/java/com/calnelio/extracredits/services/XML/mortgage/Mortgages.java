/*
 * Root element mortgages, used both for search answers in MortgageSearch and for the mortgages
 * favourites file of MyApplication; its list holds the entries in document order.
 */
package com.calnelio.extracredits.services.XML.mortgage;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "mortgages")
public class Mortgages {
    /**
     * Inline, so each mortgage entry sits directly under the root with no wrapping list element.
     */
    @ElementList(inline = true)
    private List<Mortgage> mortgages;

    public List<Mortgage> getMortgages() {
        return mortgages;
    }

    public void setMortgages(List<Mortgage> mortgages) {
        this.mortgages = mortgages;
    }
}
