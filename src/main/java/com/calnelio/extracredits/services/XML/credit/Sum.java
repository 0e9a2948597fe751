/*
 * An amount kept as raw element text rather than parsed into a number, with a required currency
 * attribute; a Sum without currency fails the parse.
 */
package com.calnelio.extracredits.services.XML.credit;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class Sum {
    @Text
    private String value;
    @Attribute
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public String getValue() {
        return value;
    }
}
