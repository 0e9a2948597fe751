/*
 * Maps insurance terms: an optional wrapped list of requirement elements and an optional free-text
 * conditions element.
 */
package com.calnelio.extracredits.services.XML;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Insurance {

    @ElementList(required = false)
    private List<Requirement> requirements;

    @Element(required = false)
    private String conditions;

    public List<Requirement> getRequirements() {
        return requirements;
    }

    public String getConditions() {
        return conditions;
    }
}
