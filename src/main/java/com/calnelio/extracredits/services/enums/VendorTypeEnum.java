/*
 * Manufacturer origins (any, foreign, domestic) with Russian labels and a static lookup from label
 * to constant.
 */
package com.calnelio.extracredits.services.enums;

public enum VendorTypeEnum {
    ANY("любой"), FOREIGN("иностранный"), DOMESTIC("отечественный");
    private String description;

    VendorTypeEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Needs an exact, case-sensitive label match, e.g. "иностранный" gives FOREIGN; null or
     * unknown input returns null.
     */
    public static VendorTypeEnum getVendorType(String description) {
        for (VendorTypeEnum vendorTypeEnum : VendorTypeEnum.values()) {
            if (vendorTypeEnum.description.equals(description)) {
                return vendorTypeEnum;
            }
        }
        return null;
    }
}
