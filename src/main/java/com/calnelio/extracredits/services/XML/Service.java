/*
 * Base class that Simple XML fills for every offer kind, with id and name as required elements and
 * the rest optional; equality by id lets a favourites list read back from file be matched against
 * fresh search results.
 */
package com.calnelio.extracredits.services.XML;

import org.simpleframework.xml.Element;

/**
 * Fields shared by every offer: its id, name, bank, description and restrictions. The ad and
 * actual (star) flags belong to the screen and are not mapped.
 */
public class Service {

    @Element
    private long id;

    @Element
    private String name;

    @Element(required = false)
    private Bank bank;

    @Element(required = false)
    private String description;

    @Element(required = false)
    private String restrictions;

    /**
     * No annotation, so never read or written: offers read from a favourites file always come back
     * with both flags false.
     */
    private boolean ad;

    private boolean actual;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Bank getBank() {
        return bank;
    }

    public String getDescription() {
        return description;
    }

    public String getRestrictions() {
        return restrictions;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public boolean isActual() {
        return actual;
    }

    public void setActual(boolean actual) {
        this.actual = actual;
    }

    /**
     * Offers of one class are equal by id, so a search result matches its favourite read back
     * from file.
     */
    @Override
    public boolean equals(Object o) {
        // Exact class check: a Credit and a Deposit with the same id are not equal.
        return o != null && o.getClass() == getClass() && ((Service) o).id == id;
    }

    @Override
    public int hashCode() {
        return getClass().hashCode() * 31 + (int) (id ^ (id >>> 32));
    }
}
