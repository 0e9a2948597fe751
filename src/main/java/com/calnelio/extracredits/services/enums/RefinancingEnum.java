/*
 * Two refinancing options, each tied to a fixed Russian label that getDescription returns.
 */
package com.calnelio.extracredits.services.enums;

public enum RefinancingEnum {
    ONLY_REFINANCE("Только рефинансирование"),
    OPTIONAL_REFINANCE("Возможно рефинансирование");

    private String description;

    RefinancingEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
}
