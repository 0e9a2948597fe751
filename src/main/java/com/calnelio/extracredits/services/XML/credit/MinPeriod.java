/*
 * Maps an element whose integer text is a lower period bound; its interval attribute is required,
 * and non-integer text also makes parsing fail.
 */
package com.calnelio.extracredits.services.XML.credit;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class MinPeriod {
    @Text
    private int value;
    @Attribute(name = "interval")
    private String interval;

    public String getInterval() {
        return interval;
    }

    public int getValue() {
        return value;
    }
}
