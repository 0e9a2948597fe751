/*
 * Whether a property is finished or still being built, each state with a Russian label and a
 * reverse lookup.
 */
package com.calnelio.extracredits.services.enums;

public enum DwellingReadyEnum {

    READY("готовое"),
    UNDER_CONSTRUCTION("строящееся");

    private String description;

    DwellingReadyEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Exact match on the label: "строящееся" gives UNDER_CONSTRUCTION; anything else, including
     * null, gives null.
     */
    public static DwellingReadyEnum getDwellingReady(String description) {
        for (DwellingReadyEnum dwellingReady : DwellingReadyEnum.values()) {
            if (dwellingReady.description.equals(description)) {
                return dwellingReady;
            }
        }
        return null;
    }
}
