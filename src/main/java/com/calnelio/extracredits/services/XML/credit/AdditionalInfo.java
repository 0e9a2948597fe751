/*
 * Holds free-text notes about an offer: general information, fees and payment deferral, plus a
 * nested CreditDelivery block.
 */
package com.calnelio.extracredits.services.XML.credit;

import com.calnelio.extracredits.services.XML.CreditDelivery;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "additional-info")
public class AdditionalInfo {
    /**
     * All four elements are optional, so any missing one leaves its getter returning null, and
     * callers must check before use.
     */
    @Element(name = "additional-info", required = false)
    private String additionalInfo;
    @Element(name = "credit-delivery", required = false)
    private CreditDelivery creditDelivery;
    @Element(name = "fees-info", required = false)
    private String feesInfo;
    @Element(name = "payments-deferral", required = false)
    private String paymentsDeferral;

    public String getPaymentsDeferral() {
        return paymentsDeferral;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public CreditDelivery getCreditDelivery() {
        return creditDelivery;
    }

    public String getFeesInfo() {
        return feesInfo;
    }
}
