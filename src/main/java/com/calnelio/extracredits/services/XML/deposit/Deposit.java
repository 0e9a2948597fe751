/*
 * Maps a deposit XML element onto a Service subclass through Simple XML annotations. Nested
 * elements such as short, partial-withdrawal and replenishment become typed objects, rates become
 * a list, and the remaining elements are read as strings or, through BooleanXMLConverter, as
 * Booleans. Every element is optional, so any field may stay null after reading. The getters
 * return reference fields unchanged, while each is-method turns a missing Boolean into false.
 */
package com.calnelio.extracredits.services.XML.deposit;

import com.calnelio.extracredits.services.XML.BooleanXMLConverter;
import com.calnelio.extracredits.services.XML.Service;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;

@Root(name = "deposit")
public class Deposit extends Service {

    /**
     * Named _short because short is a Java keyword; the name attribute still binds it to the XML
     * element short.
     */
    @Element(required = false, name = "short")
    private DepositShort _short;

    /**
     * With no name attribute, the list's element name comes from the field name. When the element
     * is absent, the field and getRates() stay null rather than holding an empty list.
     */
    @ElementList(required = false)
    private List<DepositRate> rates;

    @Element(required = false, name = "payment-of-interest")
    private String paymentOfInterest;

    @Element(required = false)
    private String capitalization;

    @Element(required = false, name = "partial-withdrawal")
    private PartialWithdrawal partialWithdrawal;

    @Element(required = false)
    private Replenishment replenishment;

    /**
     * Kept as a boxed Boolean so that an absent element leaves null instead of a value; the other
     * converted flags below follow the same pattern.
     */
    @Element(required = false, name = "rate-increase")
    @Convert(BooleanXMLConverter.class)
    private Boolean rateIncrease;

    @Element(required = false, name = "auto-prolongation")
    @Convert(BooleanXMLConverter.class)
    private Boolean autoProlongation;

    @Element(required = false, name = "pensionary")
    @Convert(BooleanXMLConverter.class)
    private Boolean pensionary;

    @Element(required = false, name = "multicurrency")
    @Convert(BooleanXMLConverter.class)
    private Boolean multicurrency;

    @Element(required = false, name = "early-withdrawal")
    private String earlyWithdrawal;

    @Element(required = false, name = "online-for-existing")
    @Convert(BooleanXMLConverter.class)
    private Boolean onlineForExisting;

    @Element(required = false, name = "remote-opening")
    @Convert(BooleanXMLConverter.class)
    private Boolean remoteOpening;

    @Element(required = false, name = "special-conditions")
    private String specialConditions;

    public DepositShort get_short() {
        return _short;
    }

    public List<DepositRate> getRates() {
        return rates;
    }

    public String getPaymentOfInterest() {
        return paymentOfInterest;
    }

    public String getCapitalization() {
        return capitalization;
    }

    public PartialWithdrawal getPartialWithdrawal() {
        return partialWithdrawal;
    }

    public Replenishment getReplenishment() {
        return replenishment;
    }

    /**
     * Maps null to false, so a deposit without a rate-increase element reads as false; every
     * is-method in this class applies the same rule.
     */
    public boolean isRateIncrease() {
        return rateIncrease != null ? rateIncrease : false;
    }

    public boolean isAutoProlongation() {
        return autoProlongation != null ? autoProlongation : false;
    }

    public boolean isPensionary() {
        return pensionary != null ? pensionary : false;
    }

    public boolean isMulticurrency() {
        return multicurrency != null ? multicurrency : false;
    }

    public String getEarlyWithdrawal() {
        return earlyWithdrawal;
    }

    public boolean isOnlineForExisting() {
        return onlineForExisting != null ? onlineForExisting : false;
    }

    public boolean isRemoteOpening() {
        return remoteOpening != null ? remoteOpening : false;
    }

    public String getSpecialConditions() {
        return specialConditions;
    }
}
