/*
 * Lists what a borrower must meet: debtor entries, registration and work-experience text,
 * restrictions, and a set of yes/no requirements covering citizenship, credit history, phones and
 * pension status. Every element is optional, so the Strings and the list default to null. Each
 * Boolean flag is read through BooleanXMLConverter and exposed by an is-getter that turns null
 * into false.
 */
package com.calnelio.extracredits.services.XML.credit;

import com.calnelio.extracredits.services.XML.BooleanXMLConverter;
import com.calnelio.extracredits.services.XML.Debtor;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;

@Root
public class DebtorRequirements {
    /**
     * Inline, so Debtor elements appear directly under this element; when none are present the
     * list stays null.
     */
    @ElementList(inline = true, required = false)
    private List<Debtor> debtors;
    @Element(required = false)
    private String registration;
    @Element(required = false)
    @Convert(BooleanXMLConverter.class)
    private Boolean citizenship;
    @Element(name = "total-work-experience", required = false)
    private String totalWorkExperience;
    @Element(name = "last-work-experience", required = false)
    private String lastWorkExperience;
    @Element(name = "good-credit-history", required = false)
    @Convert(BooleanXMLConverter.class)
    private Boolean goodCreditHistory;
    @Element(name = "home-phone", required = false)
    @Convert(BooleanXMLConverter.class)
    private Boolean homePhone;
    @Element(name = "mobile-phone", required = false)
    @Convert(BooleanXMLConverter.class)
    private Boolean mobilePhone;
    @Element(name = "job-phone", required = false)
    @Convert(BooleanXMLConverter.class)
    private Boolean jobPhone;
    @Element(name = "pensionary", required = false)
    @Convert(BooleanXMLConverter.class)
    private Boolean pensionary;
    @Element(name = "restrictions", required = false)
    private String restrictions;

    /**
     * Returns the whole list despite the singular name, and it may be null.
     */
    public List<Debtor> getDebtor() {
        return debtors;
    }

    public String getRegistration() {
        return registration;
    }


    /**
     * This getter, like every flag getter below, turns a missing element into false, so a
     * requirement that was never stated reads the same as one stated as not required.
     */
    public boolean isCitizenship() {
        return citizenship != null ? citizenship : false;
    }

    public String getTotalWorkExperience() {
        return totalWorkExperience;
    }

    public String getLastWorkExperience() {
        return lastWorkExperience;
    }


    public boolean isGoodCreditHistory() {
        return goodCreditHistory != null ? goodCreditHistory : false;
    }


    public boolean isHomePhone() {
        return homePhone != null ? homePhone : false;
    }


    public boolean isMobilePhone() {
        return mobilePhone != null ? mobilePhone : false;
    }


    public boolean isJobPhone() {
        return jobPhone != null ? jobPhone : false;
    }


    public boolean isPensionary() {
        return pensionary != null ? pensionary : false;
    }


    public String getRestrictions() {
        return restrictions;
    }
}
