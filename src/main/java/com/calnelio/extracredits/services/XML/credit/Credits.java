/*
 * Root element credits, used both for search answers in CreditSearch and for the credits
 * favourites file of MyApplication; its list holds the entries in document order.
 */
package com.calnelio.extracredits.services.XML.credit;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "credits")
public class Credits {
    /**
     * Inline, so each credit entry sits directly under the root with no wrapping list element.
     */
    @ElementList(inline = true)
    private List<Credit> credits;

    public List<Credit> getCredits() {
        return credits;
    }

    public void setCredits(List<Credit> credits) {
        this.credits = credits;
    }
}
