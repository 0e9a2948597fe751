/*
 * Lists early-repayment options with Russian descriptions and converts a description back to its
 * constant.
 */
package com.calnelio.extracredits.services.enums;

public enum AdvancedRepaymentEnum {
    WHOLE("только полностью"),
    PARTIAL("только частично"),
    PARTIAL_AND_WHOLE("частично и полностью"),
    NO("нет возможности");


    private String description;

    AdvancedRepaymentEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Scans values() in declaration order with an exact, case-sensitive match, so "частично и
     * полностью" returns PARTIAL_AND_WHOLE; any other text, or null, returns null.
     */
    public static AdvancedRepaymentEnum getAdvRepayment(String descrption) {
        for (AdvancedRepaymentEnum are : AdvancedRepaymentEnum.values()) {
            if (are.description.equals(descrption)) return are;
        }
        return null;
    }
}
