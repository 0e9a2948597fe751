/*
 * Residence registration requirements, from none up to permanent registration in the region of
 * application, each paired with a fixed Russian label that getDescription returns.
 */
package com.calnelio.extracredits.services.enums;

public enum RegistrationEnum {
    NOT_REQUIRED("Не требуется"),
    INTERIM("Временная"),
    INTERIM_REGION("Временная в регионе обращения"),
    PERMANENT("Постоянная"),
    PERMANENT_REGION("Постоянная в регионе обращения");
    private String description;

    RegistrationEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
}
