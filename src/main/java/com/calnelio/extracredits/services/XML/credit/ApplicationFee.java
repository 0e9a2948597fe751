/*
 * A fee given as a fixed Sum, a percent, or both; Comission reuses it for the monthly fee as well.
 */
package com.calnelio.extracredits.services.XML.credit;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ApplicationFee {
    @Element(required = false)
    private Sum sum;
    /**
     * When the element is absent, percent stays 0.0, which looks the same as a real zero.
     */
    @Element(required = false)
    private double percent;

    public Sum getSum() {
        return sum;
    }

    public double getPercent() {
        return percent;
    }
}
