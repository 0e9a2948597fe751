/*
 * How strongly a document is required, as three levels each carrying a fixed Russian label;
 * CHOOSINGLY marks documents chosen from a group.
 */
package com.calnelio.extracredits.services.enums;

public enum RequiredEnum {
    OBLIGATORY("обязателен"),
    DESIRABLE_ON_DEMAND("желательно или по требованию"),
    CHOOSINGLY("по выбору, если требуется один или несколько документов из одной группы");

    private String description;

    RequiredEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
}
