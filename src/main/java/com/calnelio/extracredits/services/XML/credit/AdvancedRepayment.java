/*
 * Describes early-repayment terms: the repayment scheme, an optional moratorium, whether a fee
 * applies and its description, and any further restrictions.
 */
package com.calnelio.extracredits.services.XML.credit;

import com.calnelio.extracredits.services.XML.BooleanXMLConverter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.convert.Convert;

public class AdvancedRepayment {
    /**
     * scheme is the only required element here; a block without it fails to parse.
     */
    @Element
    private String scheme;
    @Element(required = false)
    private String moratorium;
    @Element(required = false)
    @Convert(BooleanXMLConverter.class)
    private Boolean fee;
    @Element(name = "fee-description", required = false)
    private String feeDescription;
    @Element(name = "other-restrictions", required = false)
    private String otherRestrictions;

    public String getScheme() {
        return scheme;
    }

    public String getMoratorium() {
        return moratorium;
    }

    /**
     * A missing fee element returns false, the same as an explicit false, so the difference
     * between the two is lost.
     */
    public boolean isFee() {
        return fee != null ? fee : false;
    }

    public String getFeeDescription() {
        return feeDescription;
    }

    public String getOtherRestrictions() {
        return otherRestrictions;
    }
}
