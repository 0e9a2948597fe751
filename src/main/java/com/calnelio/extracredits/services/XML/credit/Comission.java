/*
 * Groups the fees tied to an offer: application, disbursement and monthly fees, plus free-text
 * additional payments. The application-fee and monthly-fee elements both bind to ApplicationFee,
 * so they share its sum-or-percent shape.
 */
package com.calnelio.extracredits.services.XML.credit;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Comission {
    /**
     * Each element is optional and leaves a null reference when absent, so check for null before
     * reading nested sums.
     */
    @Element(name = "additional-payments", required = false)
    private String additionalPayments;
    @Element(name = "application-fee", required = false)
    private ApplicationFee applicationFee;
    @Element(name = "disbursement-fee", required = false)
    private DisbursementFee disbursementFee;
    @Element(name = "monthly-fee", required = false)
    private ApplicationFee monthlyFee;

    public DisbursementFee getDisbursementFee() {
        return disbursementFee;
    }

    public ApplicationFee getApplicationFee() {
        return applicationFee;
    }

    public ApplicationFee getMonthlyFee() {
        return monthlyFee;
    }

    public String getAdditionalPayments() {
        return additionalPayments;
    }
}
