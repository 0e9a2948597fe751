/*
 * Maps a period: the required text body is parsed as an Integer, and the required interval
 * attribute is read as a string.
 */
package com.calnelio.extracredits.services.XML;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class Period {

    @Text
    private Integer value;

    @Attribute(name="interval")
    private String interval;


    public String getInterval() {
        return interval;
    }

    public Integer getValue() {
        return value;
    }
}
