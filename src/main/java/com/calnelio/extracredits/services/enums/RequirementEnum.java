/*
 * Mandatory insurance requirements, each constant holding the full Russian wording that
 * getDescription returns.
 */
package com.calnelio.extracredits.services.enums;

public enum RequirementEnum {
    KASKO("Обязательное страхование КАСКО"),
    OSAGO("Обязательное страхование ОСАГО"),
    LIFE_HEALTH_INSURANCE("Обязательное страхование жизни и здоровья"),
    MORTGAGE_INSURANCE("Обязательное страхование приобретаемой недвижимости"),
    TITLE_INSURANCE("Обязательное страхование права собственности на приобретаемую недвижимость (титульное страхование)");

    /**
     * Fixed per constant by the constructor; no method here maps a wording back to a constant.
     */
    private String description;

    RequirementEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
}
