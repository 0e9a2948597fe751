/*
 * Rate bounds used inside CreditShort; unlike CreditRate, it does not extend Rate and carries a
 * base coefficient as text.
 */
package com.calnelio.extracredits.services.XML.credit;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rate")
public class ShortCreditRate {
    /**
     * A missing bound reads as 0.0, and a missing base-coefficient reads as null.
     */
    @Element(name = "min-value", required = false)
    protected double minValue;
    @Element(name = "max-value", required = false)
    protected double maxValue;
    @Element(name = "base-coefficient", required = false)
    protected String baseCoefficient;

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public String getBaseCoefficient() {
        return baseCoefficient;
    }
}
