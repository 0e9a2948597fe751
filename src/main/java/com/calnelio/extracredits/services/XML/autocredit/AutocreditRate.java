/*
 * Extends CreditRate with a state-program discount read from the same rate element.
 */
package com.calnelio.extracredits.services.XML.autocredit;

import com.calnelio.extracredits.services.XML.credit.CreditRate;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AutocreditRate extends CreditRate {
    /**
     * This element is required, so a rate element without state-program-discount makes the whole
     * parse fail.
     */
    @Element(name = "state-program-discount")
    protected double stateProgramDiscount;

    public double getStateProgramDiscount() {
        return stateProgramDiscount;
    }
}
