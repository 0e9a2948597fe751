/*
 * Kinds of property, each paired with a Russian label, with a lookup that turns a label back into
 * its constant.
 */
package com.calnelio.extracredits.services.enums;

public enum DwellingEnum {

    FLAT("квартира"),
    HOUSE("индивидуальный дом"),
    LAND("земельный участок"),
    GARAGE("гараж"),
    GARDEN_APARTMENT_WITH_LAND("садовый домик с участком"),
    ALL_PURPOSE_DWELLING_PLEDGE_CREDIT("кредит на любые цели под залог имеющейся недвижимости");

    private String description;

    DwellingEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Exact, case-sensitive match on the label: "гараж" gives GARAGE, while "Гараж" or an unknown
     * label gives null, as does null input.
     */
    public static DwellingEnum getDwelling(String description) {
        for (DwellingEnum dwellingReady : DwellingEnum.values()) {
            if (dwellingReady.description.equals(description)) {
                return dwellingReady;
            }
        }
        return null;
    }
}
