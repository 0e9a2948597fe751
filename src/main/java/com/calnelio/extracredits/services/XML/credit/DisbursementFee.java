/*
 * A disbursement fee given as a Percentage, a fixed Sum, or both; either part may be absent, and
 * its getter then returns null.
 */
package com.calnelio.extracredits.services.XML.credit;

import com.calnelio.extracredits.services.XML.Percentage;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DisbursementFee {
    @Element(required = false)
    private Percentage percentage;
    @Element(required = false)
    private Sum sum;

    public Sum getSum() {
        return sum;
    }

    public Percentage getPercentage() {
        return percentage;
    }
}
