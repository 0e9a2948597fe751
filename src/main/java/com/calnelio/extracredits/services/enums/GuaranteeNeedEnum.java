/*
 * Whether a guarantor is needed, with a Russian label per option; there is no lookup from label to
 * constant.
 */
package com.calnelio.extracredits.services.enums;

public enum GuaranteeNeedEnum {

    NOT_REQUIRED("не требуется"),
    OBLIGATORY("обязательно"),
    OPTIONAL("возможно"),
    REQUIRED_IF_COUNTERPART_IS_ABSENT("требуется при отсутствии залога");

    private String description;

    GuaranteeNeedEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
