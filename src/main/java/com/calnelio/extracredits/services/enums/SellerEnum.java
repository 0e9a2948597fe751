/*
 * Vehicle seller kinds (any, dealership, private person) with Russian labels and a static lookup
 * from label to constant.
 */
package com.calnelio.extracredits.services.enums;

public enum SellerEnum {
    ANY("любой"), SALES_CENTRE("автосалон"), PRIVATE_INDIVIDUAL("частное лицо");
    private String description;

    SellerEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Needs an exact equals match on the label; null or unknown input returns null rather than
     * ANY.
     */
    public static SellerEnum getSeller(String description) {
        for (SellerEnum sellerEnum : SellerEnum.values()) {
            if (sellerEnum.description.equals(description)) {
                return sellerEnum;
            }
        }
        return null;
    }
}
