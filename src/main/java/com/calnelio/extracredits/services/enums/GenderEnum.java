/*
 * Two genders, each with the word shown for it in a debtor requirement row, read through
 * getDescription.
 */
package com.calnelio.extracredits.services.enums;

public enum GenderEnum {
    MALE("мужчин"),
    FEMALE("женщин");

    private final String description;

    GenderEnum(String description) {
        this.description = description;
    }

    /**
     * The word that follows "для " in the debtor requirement rows.
     */
    public String getDescription() {
        return description;
    }
}
