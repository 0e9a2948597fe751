/*
 * Loan purposes with Russian labels, and a static lookup that turns a label back into its
 * constant.
 */
package com.calnelio.extracredits.services.enums;

public enum PurposeEnum {
    ANY("на любые цели"),
    EDUCATION("на образование"),
    GOODS("на товары"),
    TRAVEL("на путешествие"),
    TREATMENT("на лечение"),
    PERSONAL_SUBSIDIARY_PLOT("на ведение подсобного хозяйства"),
    MORTGAGE_FIRST_PAYMENT("на первый взнос по ипотеке"),
    OTHER("другая");
    private String description;

    PurposeEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Needs an exact, case-sensitive match on the label, e.g. "на любые цели" gives ANY; a null or
     * unrecognised label returns null, not OTHER.
     */
    public static PurposeEnum getPurpose(String description) {
        for (PurposeEnum purpose : PurposeEnum.values()) {
            if (purpose.getDescription().equals(description)) {
                return purpose;
            }
        }
        return null;
    }
}
