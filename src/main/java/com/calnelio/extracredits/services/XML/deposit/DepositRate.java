/*
 * Reads one rate element, adding a numeric value to what Rate supplies; value is required, so
 * reading fails without it.
 */
package com.calnelio.extracredits.services.XML.deposit;

import com.calnelio.extracredits.services.XML.Rate;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rate")
public class DepositRate extends Rate {
    @Element
    private double value;

    public double getValue() {
        return value;
    }
}
