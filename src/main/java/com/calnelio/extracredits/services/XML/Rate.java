/*
 * Abstract base for parsed rate elements, so it is read only through concrete subclasses. Only
 * currency is required; the period and sum bounds are optional nested elements that stay null when
 * absent.
 */
package com.calnelio.extracredits.services.XML;

import com.calnelio.extracredits.services.XML.credit.MaxPeriod;
import com.calnelio.extracredits.services.XML.credit.MaxSum;
import com.calnelio.extracredits.services.XML.credit.MinPeriod;
import com.calnelio.extracredits.services.XML.credit.MinSum;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="rate")
public abstract class Rate {

    /**
     * The only mandatory element here; reading fails if it is missing.
     */
    @Element
    protected String currency;

    /**
     * Kept as raw text; no number parsing is done when reading it.
     */
    @Element(name="base-coefficient", required = false)
    protected String baseCoefficient;

    @Element(name="min-period", required = false)
    protected MinPeriod minPeriod;

    @Element(name="max-period", required = false)
    protected MaxPeriod maxPeriod;

    @Element(name="min-sum", required = false)
    protected MinSum minSum;

    @Element(name="max-sum", required = false)
    protected MaxSum maxSum;

    public String getCurrency() {
        return currency;
    }

    public String getBaseCoefficient() {
        return baseCoefficient;
    }

    public MinPeriod getMinPeriod() {
        return minPeriod;
    }

    public MaxPeriod getMaxPeriod() {
        return maxPeriod;
    }

    public MinSum getMinSum() {
        return minSum;
    }

    public MaxSum getMaxSum() {
        return maxSum;
    }
}
