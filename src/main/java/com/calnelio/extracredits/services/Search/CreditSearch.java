/*
 * Reads an answer rooted at credits and returns its list of offers, with an absent or empty list
 * turned into null by nonEmpty; fetching is left to TaskSearch.
 */
package com.calnelio.extracredits.services.Search;

import com.calnelio.extracredits.services.Search.Request.ServiceRequest;
import com.calnelio.extracredits.services.XML.credit.Credits;

import org.simpleframework.xml.Serializer;

import java.io.InputStream;

/**
 * Search whose result is the list of offers in the credits answer.
 */
public class CreditSearch extends TaskSearch {

    public CreditSearch(ServiceRequest request) {
        super(request);
    }

    @Override
    protected Object read(Serializer serializer, InputStream in) throws Exception {
        return nonEmpty(serializer.read(Credits.class, in, false).getCredits());
    }
}
