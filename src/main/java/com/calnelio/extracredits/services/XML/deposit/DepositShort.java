/*
 * Holds the short element of a deposit: a rate object, a Period and an income string. All three
 * elements are required, so reading a short element that lacks any of them fails.
 */
package com.calnelio.extracredits.services.XML.deposit;

import com.calnelio.extracredits.services.XML.Period;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "short")
public class DepositShort {

    @Element
    private ShortDepositRate rate;

    @Element
    private Period period;

    @Element
    private String income;

    public ShortDepositRate getRate() {
        return rate;
    }

    public Period getPeriod() {
        return period;
    }

    public String getIncome() {
        return income;
    }
}
