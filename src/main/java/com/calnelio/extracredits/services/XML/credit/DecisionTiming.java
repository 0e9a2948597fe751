/*
 * Holds free-text timing details of a credit decision: how long an application stays pending, how
 * long a decision stays valid, and a comment. All three elements are optional and read as null
 * when absent.
 */
package com.calnelio.extracredits.services.XML.credit;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DecisionTiming {
    @Element(name = "application-pendency", required = false)
    private String applicationPendency;
    @Element(name = "comment", required = false)
    private String comment;
    @Element(name = "validity-of-decision", required = false)
    private String validityOfDecision;

    public String getApplicationPendency() {
        return applicationPendency;
    }

    public String getComment() {
        return comment;
    }

    public String getValidityOfDecision() {
        return validityOfDecision;
    }
}
