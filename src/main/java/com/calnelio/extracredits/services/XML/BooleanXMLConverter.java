package com.calnelio.extracredits.services.XML;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public class BooleanXMLConverter implements Converter<Boolean> {

    @Override
    public Boolean read(InputNode inputNode) throws Exception {
        // A missing node or value reads as true. Only exact "true" and "false" match,
        // case-sensitive. Any other text falls back to isEmpty().
        return inputNode == null || inputNode.getValue() == null ? true
                : inputNode.getValue().equals("true") ? true :
                inputNode.getValue().equals("false") ? false : inputNode.isEmpty();
    }

    @Override
    public void write(OutputNode outputNode, Boolean aBoolean) throws Exception {
        // aBoolean must be non-null.
        outputNode.setValue(aBoolean.toString());
    }
}
