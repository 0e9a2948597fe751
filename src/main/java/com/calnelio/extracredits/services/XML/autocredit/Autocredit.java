/*
 * Maps one auto-loan offer element onto fields through Simple XML annotations, adding vehicle,
 * vendor, age, refinancing and state-program details to what CommonCredit holds. Every element
 * here is optional, so a missing one leaves its String, list or object field null. Autocredits
 * gathers these offers into one list, and each offer carries its own AutocreditRate entries and a
 * CreditShort summary.
 */
package com.calnelio.extracredits.services.XML.autocredit;

import com.calnelio.extracredits.services.XML.BooleanXMLConverter;
import com.calnelio.extracredits.services.XML.CommonCredit;
import com.calnelio.extracredits.services.XML.credit.CreditShort;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;

@Root
public class Autocredit extends CommonCredit {
    @Element(name = "age-mileage-restrictions", required = false)
    private String ageMileageRestrictions;
    @Element(name = "age-type", required = false)
    private String ageType;
    /**
     * Rates sit inside a wrapping <rates> element; when that element is absent, getRates returns
     * null rather than an empty list.
     */
    @ElementList(name = "rates", required = false)
    private List<AutocreditRate> rates;
    @Element(name = "refinancing", required = false)
    private String refinancing;
    @Element(name = "short", required = false)
    private CreditShort shortCredit;
    @Element(name = "state-program", required = false)
    @Convert(BooleanXMLConverter.class)
    private Boolean stateProgram;
    @Element(name =  "vehicle-type", required = false)
    private String vehicleType;
    @Element(name = "vendor-type", required = false)
    private String vendorType;
    @Element(required = false)
    private String seller;

    public List<AutocreditRate> getRates() {
        return rates;
    }

    public CreditShort getShortCredit() {
        return shortCredit;
    }

    public String getSeller() {
        return seller;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVendorType() {
        return vendorType;
    }

    public String getAgeType() {
        return ageType;
    }

    public String getAgeMileageRestrictions() {
        return ageMileageRestrictions;
    }

    /**
     * An absent state-program element and an explicit false both come back as false, so callers
     * cannot tell them apart.
     */
    public boolean isStateProgram() {
        return stateProgram != null ? stateProgram : false;
    }



    public String getRefinancing() {
        return refinancing;
    }
}
