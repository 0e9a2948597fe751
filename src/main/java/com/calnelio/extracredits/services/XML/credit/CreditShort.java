/*
 * Summarises a short version of an offer: payment amounts, overpayment, bounds on the initial
 * instalment, and a ShortCreditRate.
 */
package com.calnelio.extracredits.services.XML.credit;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "short")
public class CreditShort {
    /**
     * The two instalment bounds are optional and read as 0.0 when absent.
     */
    @Element(name = "min-initial-instalment", required = false)
    private double minInitialInstalment;
    @Element(name = "max-initial-instalment", required = false)
    private double maxInitialInstalment;
    /**
     * month-payment, first-payment, overpayment and rate are required. A <short> element missing
     * any of them fails the whole parse, even though the field that holds it in Credit or
     * Autocredit is optional.
     */
    @Element(name = "month-payment")
    private double monthPayment;
    @Element(name = "first-payment")
    private double firstPayment;
    @Element
    private double overpayment;
    @Element
    private ShortCreditRate rate;

    public double getOverpayment() {
        return overpayment;
    }

    public double getMonthPayment() {
        return monthPayment;
    }

    public double getFirstPayment() {
        return firstPayment;
    }

    public double getMinInitialInstalment() {
        return minInitialInstalment;
    }

    public double getMaxInitialInstalment() {
        return maxInitialInstalment;
    }

    public ShortCreditRate getRate() {
        return rate;
    }
}
