/*
 * Payment schedule types with Russian labels, plus a reverse lookup from a label to its constant.
 */
package com.calnelio.extracredits.services.enums;

public enum PaymentShemeEnum {
    ANNUITY("аннуитетные платежи"),
    DIFFERENTIAL("дифференцированные платежи"),
    NOMATTER("неважно");
    private String description;

    PaymentShemeEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Returns the constant whose label equals the argument exactly, case included; an unknown or
     * null label yields null.
     */
    public PaymentShemeEnum getPaymentSheme(String description) {
        for (PaymentShemeEnum paymentShemeEnum : PaymentShemeEnum.values()) {
            if (paymentShemeEnum.description.equals(description)) {
                return paymentShemeEnum;
            }
        }
        return null;
    }
}
