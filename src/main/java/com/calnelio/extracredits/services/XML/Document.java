/*
 * Maps a document element whose required attribute must be present and is read as a string, and
 * whose optional text body is its value.
 */
package com.calnelio.extracredits.services.XML;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root
public class Document {

    @Attribute(name = "required")
    private String required;

    @Text(required = false)
    private String value;

    public String getRequired() {
        return required;
    }

    public String getValue() {
        return value;
    }
}
