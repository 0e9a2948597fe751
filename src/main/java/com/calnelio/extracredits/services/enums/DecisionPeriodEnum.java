/*
 * Lists decision-time bands from the same day to more than a week with Russian descriptions, and
 * maps a description back to its constant.
 */
package com.calnelio.extracredits.services.enums;

public enum DecisionPeriodEnum {
    SAME_DAY("день в день"),
    LESS_2_DAYS("до 2-х дней"),
    LESS_3_DAYS("до 3-х дней"),
    LESS_WEEK("до недели"),
    MORE_WEEK("больше недели");

    private String description;

    DecisionPeriodEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Uses an exact, case-sensitive match over values(), so "до недели" yields LESS_WEEK, while
     * unmatched text or null yields null.
     */
    public static DecisionPeriodEnum getDecisionPeriod(String description) {
        for (DecisionPeriodEnum dpe : DecisionPeriodEnum.values()) {
            if (dpe.description.equals(description)) return dpe;
        }
        return null;
    }

}
