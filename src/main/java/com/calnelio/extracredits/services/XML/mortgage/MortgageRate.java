/*
 * Extends CreditRate with a second minimum, a second maximum and a second base coefficient, all
 * read from optional elements.
 */
package com.calnelio.extracredits.services.XML.mortgage;

import com.calnelio.extracredits.services.XML.credit.CreditRate;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class MortgageRate extends CreditRate {
    /**
     * Primitive doubles stay 0.0 when their element is absent, so getSecondMinValue() returns 0.0
     * both for a missing element and for an explicit zero.
     */
    @Element(required = false, name = "second-min-value")
    protected double secondMinValue;

    @Element(required = false, name = "second-max-value")
    protected double secondMaxValue;

    @Element(required = false, name = "second-base-coefficient")
    protected String secondBaseCoefficient;

    public double getSecondMinValue() {
        return secondMinValue;
    }

    public double getSecondMaxValue() {
        return secondMaxValue;
    }

    public String getSecondBaseCoefficient() {
        return secondBaseCoefficient;
    }
}
