/*
 * Binds the partial-withdrawal element to an optional restrictions text and an optional
 * min-balance object. Either getter returns null when its element is missing.
 */
package com.calnelio.extracredits.services.XML.deposit;

import com.calnelio.extracredits.services.XML.MinBalance;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class PartialWithdrawal {

    @Element(required = false)
    private String restrictions;

    @Element(required = false, name = "min-balance")
    private MinBalance minBalance;

    public String getRestrictions() {
        return restrictions;
    }

    public MinBalance getMinBalance() {
        return minBalance;
    }
}
