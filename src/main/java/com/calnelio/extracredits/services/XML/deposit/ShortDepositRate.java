/*
 * Reads the rate inside a deposit's short element as text. The value element is required and
 * reading fails without it, while base-coefficient is optional and may be null.
 */
package com.calnelio.extracredits.services.XML.deposit;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ShortDepositRate {
    @Element
    protected String value;

    @Element(required = false, name = "base-coefficient")
    protected String baseCoefficient;

    public String getValue() {
        return value;
    }

    public String getBaseCoefficient() {
        return baseCoefficient;
    }
}
