package com.calnelio.extracredits.services.XML;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public class BooleanXMLConverter implements Converter<Boolean> {

    @Override
    public Boolean read(InputNode inputNode) throws Exception {
        // A missing node or value reads as true. Only exact "true" and "false" match,
        // case-sensitive. Any other text falls back to isEmpty().
        // The value is read once: a node gives its text only to the first getValue call.
        String value = inputNode == null ? null : inputNode.getValue();
        return value == null ? true
                : value.equals("true") ? true :
                value.equals("false") ? false : inputNode.isEmpty();
    }

    @Override
    public void write(OutputNode outputNode, Boolean aBoolean) throws Exception {
        // aBoolean must be non-null.
        outputNode.setValue(aBoolean.toString());
    }
}
