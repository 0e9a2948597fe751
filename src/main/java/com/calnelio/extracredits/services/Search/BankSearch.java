/*
 * Parses the answer as a single Bank and returns it as is; unlike the list searches there is no
 * empty check, and a failed fetch or parse still gives null through TaskSearch.
 */
package com.calnelio.extracredits.services.Search;

import com.calnelio.extracredits.services.Search.Request.BankRequest;
import com.calnelio.extracredits.services.XML.Bank;

import org.simpleframework.xml.Serializer;

import java.io.InputStream;

/**
 * Looks one bank up; the result is the Bank.
 */
public class BankSearch extends TaskSearch {

    public BankSearch(BankRequest request) {
        super(request);
    }

    @Override
    protected Object read(Serializer serializer, InputStream in) throws Exception {
        return serializer.read(Bank.class, in, false);
    }
}
