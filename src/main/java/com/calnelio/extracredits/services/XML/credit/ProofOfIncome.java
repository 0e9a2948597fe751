/*
 * Lists the documents accepted as proof of income, together with an optional comment.
 */
package com.calnelio.extracredits.services.XML.credit;

import com.calnelio.extracredits.services.XML.Document;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class ProofOfIncome {
    @Element(required = false)
    private String comment;
    /**
     * Not inline: entries sit inside a <documents> wrapper, and the list is null when that wrapper
     * is absent.
     */
    @ElementList(required = false)
    private List<Document> documents;

    public List<Document> getDocuments() {
        return documents;
    }

    public String getComment() {
        return comment;
    }
}
