/*
 * Pledge requirement levels, each holding a fixed Russian label that getDescriptions returns.
 */
package com.calnelio.extracredits.services.enums;

public enum PledgeNeed {
    NOT_REQUIRED("не требуется"), OBLIGATORY("обязательно"), OPTIONAL("возможно"),
    REQUIRED_IF_COUNTERPART_IS_ABSENT("требуется при отсутствии поручительства");

    /**
     * Set once by the constructor and never reassigned in this enum.
     */
    private String descriptions;

    PledgeNeed(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getDescriptions() {
        return descriptions;
    }
}
