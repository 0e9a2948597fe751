package com.calnelio.extracredits.services.XML;

import com.calnelio.extracredits.services.XML.credit.MaxSum;
import com.calnelio.extracredits.services.XML.credit.MinSum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Percentage {

    /**
     * percent is a required primitive. getPercent returns it as parsed. The sum bounds are
     * optional.
     */
    @Element
    private double percent;

    @Element(name="min-sum", required = false)
    private MinSum minSum;

    @Element(name="max-sum", required = false)
    private MaxSum maxSum;

    public double getPercent() {
        return percent;
    }

    public MinSum getMinSum() {
        return minSum;
    }

    public MaxSum getMaxSum() {
        return maxSum;
    }
}
