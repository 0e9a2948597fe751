/*
 * Keeps the text body of one dwelling element as a string, since @Text binds content rather than a
 * child.
 */
package com.calnelio.extracredits.services.XML.mortgage;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class Dwelling {
    @Text
    private String value;

    public String getValue() {
        return value;
    }
}
