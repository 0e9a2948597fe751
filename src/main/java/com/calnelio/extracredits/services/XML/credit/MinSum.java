/*
 * Maps an element whose text is an integer lower amount, with an optional currency attribute that
 * reads as null when absent; decimal text fails to parse into the int.
 */
package com.calnelio.extracredits.services.XML.credit;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class MinSum {
    @Text
    private int value;
    @Attribute(name = "currency", required = false)
    private String currency;

    public String getCurrency() {
        return currency;
    }

    public int getValue() {
        return value;
    }


}
