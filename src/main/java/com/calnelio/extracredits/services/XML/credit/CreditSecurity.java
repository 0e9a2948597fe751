/*
 * Describes the collateral and guarantee terms of an offer: the text of the pledge and guarantee
 * needs, two pledge flags, restrictions and extra conditions.
 */
package com.calnelio.extracredits.services.XML.credit;

import com.calnelio.extracredits.services.XML.BooleanXMLConverter;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;

@Root
public class CreditSecurity {
    @Element(name = "pledge-need", required = false)
    private String pledgeNeed;
    @Element(name = "acquired-property-pledge", required = false)
    @Convert(BooleanXMLConverter.class)
    private Boolean acquiredPropertyPledge;
    @Element(name = "existing-property-pledge", required = false)
    @Convert(BooleanXMLConverter.class)
    private Boolean existingPropertyPledge;
    @Element(name = "restrictions", required = false)
    private String restrictions;
    @Element(name = "guarantee-need", required = false)
    private String guaranteeNeed;
    @Element(name = "additional-conditions", required = false)
    private String additionalConditions;

    public String getRestrictions() {
        return restrictions;
    }

    public String getPledgeNeed() {
        return pledgeNeed;
    }

    /**
     * A missing pledge flag gives false, so an absent flag and an explicit false look the same to
     * callers; isExistingPropertyPledge works the same way.
     */
    public boolean isAcquiredPropertyPledge() {
        return acquiredPropertyPledge != null ? acquiredPropertyPledge : false;
    }

    public boolean isExistingPropertyPledge() {
        return existingPropertyPledge != null ? existingPropertyPledge : false;
    }

    public String getAdditionalConditions() {
        return additionalConditions;
    }

    public String getGuaranteeNeed() {
        return guaranteeNeed;
    }
}
