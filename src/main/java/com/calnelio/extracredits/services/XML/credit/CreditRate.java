/*
 * Extends Rate with loan-amount bounds and initial-instalment bounds for one rate entry;
 * AutocreditRate builds on it further.
 */
package com.calnelio.extracredits.services.XML.credit;

import com.calnelio.extracredits.services.XML.Rate;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rate")
public class CreditRate extends Rate {
    /**
     * All four bounds are optional doubles, so a missing one reads as 0.0; a max-value of 0.0 may
     * therefore mean no bound was given, not a limit of zero.
     */
    @Element(name = "min-value", required = false)
    protected double minValue;
    @Element(name = "max-value", required = false)
    protected double maxValue;
    @Element(name = "min-initial-instalment", required = false)
    protected double minInitialInstalment;
    @Element(name = "max-initial-instalment", required = false)
    protected double maxInitialInstalment;

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    /**
     * Returns the currency field inherited from Rate unchanged.
     */
    @Override
    public String getCurrency() {
        return currency;
    }

    public double getMinInitialInstalment() {
        return minInitialInstalment;
    }

    public double getMaxInitialInstalment() {
        return maxInitialInstalment;
    }
}
