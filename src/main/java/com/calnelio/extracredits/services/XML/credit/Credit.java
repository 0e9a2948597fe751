/*
 * Maps a general credit offer element and extends CommonCredit with its purpose, place of
 * contract, a short summary and a list of CreditRate entries. Unlike Autocredit, its rates are
 * plain CreditRate with no state-program discount.
 */
package com.calnelio.extracredits.services.XML.credit;

import com.calnelio.extracredits.services.XML.CommonCredit;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "credit")
public class Credit extends CommonCredit {
    /**
     * Binds the <short> element; it is optional, so this field is null when the element is absent.
     */
    @Element(name = "short", required = false)
    private CreditShort _short;
    @Element(name = "purpose", required = false)
    private String purpose;
    @Element(name = "locus-contractus", required = false)
    private String locusContractus;
    /**
     * Null rather than empty when the <rates> wrapper is missing.
     */
    @ElementList(name = "rates", required = false)
    private List<CreditRate> rates;

    public CreditShort get_short() {
        return _short;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getLocusContractus() {
        return locusContractus;
    }

    public List<CreditRate> getRates() {
        return rates;
    }
}
