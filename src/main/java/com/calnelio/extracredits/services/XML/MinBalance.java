/*
 * Maps a minimum balance: a required type attribute and an optional text value, both kept as
 * strings.
 */
package com.calnelio.extracredits.services.XML;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class MinBalance {

    @Attribute(name = "type")
    private String type;

    @Text(required = false)
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
