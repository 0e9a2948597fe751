/*
 * Lists four early-repayment schemes, each carrying a fixed Russian description for display.
 * Unlike some enums here, it offers no lookup from description to constant.
 */
package com.calnelio.extracredits.services.enums;

public enum ARShemeEnum {
    ONE_PAYMENT_WHOLE_SUM("Можно погасить только полностью одним платежом"),
    ONLY_PARTIAL("Можно погасить только часть суммы"),
    PARTIAL_AND_WHOLE("Можно погашать и целиком, и частями"),
    NO("Досрочного погашения нет");

    private String description;

    ARShemeEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
