/*
 * Lists three age types (any, new, used) with Russian descriptions. getAgeType maps an exact
 * description back to its constant and returns null for unknown text or null.
 */
package com.calnelio.extracredits.services.enums;

public enum AgeTypeEnum {
    ANY("любой"),
    NEW("новый"),
    USED("подержанный");

    private String description;

    AgeTypeEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public static AgeTypeEnum getAgeType(String description) {
        for (AgeTypeEnum ate : AgeTypeEnum.values()) {
            if (ate.description.equals(description)) return ate;
        }
        return null;
    }
}
