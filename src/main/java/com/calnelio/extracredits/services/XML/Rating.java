/*
 * Maps a rating element with optional stars and value, both kept as strings.
 */
package com.calnelio.extracredits.services.XML;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rating")
public class Rating {

    @Element(required = false)
    private String stars;

    @Element(required = false)
    private String value;

    public String getStars() {
        return stars;
    }

    public String getValue() {
        return value;
    }
}
