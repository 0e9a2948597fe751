/*
 * Maps a mortgage element onto a CommonCredit subclass. It reuses CreditShort for its short
 * element and adds a changing-rate flag, lists of dwellings and rates, and two text fields. All
 * elements are optional, and the getters return the stored references, so the lists stay null when
 * absent.
 */
package com.calnelio.extracredits.services.XML.mortgage;

import com.calnelio.extracredits.services.XML.BooleanXMLConverter;
import com.calnelio.extracredits.services.XML.CommonCredit;
import com.calnelio.extracredits.services.XML.credit.CreditShort;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;

@Root
public class Mortgage extends CommonCredit {

    /**
     * The name attribute binds this field to the XML element short, which cannot be a Java field
     * name.
     */
    @Element(required = false, name = "short")
    private CreditShort mShort;

    @Element(required = false, name = "changing-rate")
    @Convert(BooleanXMLConverter.class)
    private Boolean changingRate;

    @ElementList(required = false)
    private List<Dwelling> dwellings;

    @Element(required = false, name = "dwelling-readiness")
    private String dwellingReadiness;

    @Element(required = false, name = "refinancing")
    private String refinancing;

    @ElementList(required = false)
    private List<MortgageRate> rates;

    public CreditShort getmShort() {
        return mShort;
    }

    /**
     * A missing changing-rate element leaves the field null, which this method maps to false.
     */
    public boolean isChangingRate() {
        return changingRate != null ? changingRate : false;
    }

    public List<Dwelling> getDwellings() {
        return dwellings;
    }

    public String getDwellingReadiness() {
        return dwellingReadiness;
    }

    public String getRefinancing() {
        return refinancing;
    }

    public List<MortgageRate> getRates() {
        return rates;
    }
}
