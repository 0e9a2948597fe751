/*
 * Reads an answer whose root is autocredits and returns its offers as the task result, or null
 * when it holds none, through nonEmpty; fetching, timeouts and progress reporting come from
 * TaskSearch.
 */
package com.calnelio.extracredits.services.Search;

import com.calnelio.extracredits.services.Search.Request.ServiceRequest;
import com.calnelio.extracredits.services.XML.autocredit.Autocredits;

import org.simpleframework.xml.Serializer;

import java.io.InputStream;

/**
 * Search whose result is the list of offers in the autocredits answer.
 */
public class AutocreditSearch extends TaskSearch {

    public AutocreditSearch(ServiceRequest request) {
        super(request);
    }

    @Override
    protected Object read(Serializer serializer, InputStream in) throws Exception {
        return nonEmpty(serializer.read(Autocredits.class, in, false).getAutocredits());
    }
}
