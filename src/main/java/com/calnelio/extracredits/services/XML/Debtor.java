/*
 * Maps borrower limits: an optional gender attribute and optional minimum, maximum and
 * maximum-repayment ages.
 */
package com.calnelio.extracredits.services.XML;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Debtor {

    @Attribute(name="gender", required = false)
    private String gender;

    /**
     * Boxed Integer fields stay null when an age element is absent, where an int would read as 0.
     */
    @Element(name = "min-age", required = false)
    private Integer minAge;

    @Element(name = "max-age", required = false)
    private Integer maxAge;

    @Element(name = "max-repayment-age", required = false)
    private Integer maxRepaymentAge;

    public String getGender() {
        return gender;
    }

    public Integer getMinAge() {
        return minAge;
    }

    public Integer getMaxRepaymentAge() {
        return maxRepaymentAge;
    }

    public Integer getMaxAge() {
        return maxAge;
    }
}
