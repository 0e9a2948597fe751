/*
 * Lists five waiting-time bands, from the same day to more than a week, with Russian descriptions.
 * The texts equal those in DecisionPeriodEnum, but this enum has no lookup method.
 */
package com.calnelio.extracredits.services.enums;

public enum ApplicationPendencyEnum {
    SAME_DAY("день в день"),
    LESS_2_DAYS("до 2-х дней"),
    LESS_3_DAYS("до 3-х дней"),
    LESS_WEEK("до недели"),
    MORE_WEEK("больше недели");

    private String description;

    ApplicationPendencyEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
