/*
 * Maps an element whose required text body is its whole value.
 */
package com.calnelio.extracredits.services.XML;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class Method {

    @Text
    private String value;

    public String getValue() {
        return value;
    }
}
