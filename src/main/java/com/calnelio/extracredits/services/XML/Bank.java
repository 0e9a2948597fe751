/*
 * Maps one bank element from the XML feed with the Simple XML framework. id, name and rating must
 * be present, while company, phone and the four product lists are optional. Each list holds that
 * bank's offers of one product type, parsed into Deposit, Credit, Autocredit or Mortgage objects.
 */
package com.calnelio.extracredits.services.XML;

import com.calnelio.extracredits.services.XML.autocredit.Autocredit;
import com.calnelio.extracredits.services.XML.credit.Credit;
import com.calnelio.extracredits.services.XML.deposit.Deposit;
import com.calnelio.extracredits.services.XML.mortgage.Mortgage;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "bank")
public class Bank {

    /**
     * Inline means the link elements sit directly under bank with no wrapping element.
     */
    @ElementList(inline=true)
    private List<Link> linkList;

    @Element
    private int id;

    @Element
    private String name;

    @SuppressWarnings("unused")
    @Element(required = false)
    private String company;

    @Element(required = false)
    private String phone;

    @Element
    private Rating rating;

    /**
     * An absent list leaves the field null rather than empty, so callers of the getters must check
     * for null.
     */
    @ElementList(required = false)
    private List<Deposit> deposits;

    @ElementList(required = false)
    private List<Credit> credits;

    @ElementList(required = false)
    private List<Autocredit> autocredits;

    @ElementList(required = false)
    private List<Mortgage> mortgages;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCompany() { return company; }

    public String getPhone() {
        return phone;
    }

    public Rating getRating() {
        return rating;
    }

    public List<Link> getLinkList() { return linkList; }

    public List<Deposit> getDeposits() {
        return deposits;
    }

    public List<Credit> getCredits() {
        return credits;
    }

    public List<Autocredit> getAutocredits() {
        return autocredits;
    }

    public List<Mortgage> getMortgages() {
        return mortgages;
    }
}
