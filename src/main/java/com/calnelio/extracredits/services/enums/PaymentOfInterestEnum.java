package com.calnelio.extracredits.services.enums;

public enum PaymentOfInterestEnum {

    AHEAD("проценты вперёд"),
    MONTHLY("ежемесячно"),
    QUARTERLY("ежеквартально"),
    ANNUALY("ежегодно"),
    AT_THE_END("в конце срока вклада"),
    END_OF_CALENDAR_MONTH("ежемесячно, в конце календарного месяца"),
    DAILY("ежедневно"),
    SEMIANNUALY("раз в полгода");


    private String stringName;

    PaymentOfInterestEnum(String stringName) {
        this.stringName = stringName;
    }

    public String getStringName() {
        return stringName;
    }

    /**
     * Needs an exact match. "ежемесячно" returns MONTHLY, never END_OF_CALENDAR_MONTH, whose label
     * only begins with it. The constant's name (as the banks API gives it) matches too. Returns
     * null for unknown or null input.
     */
    public static PaymentOfInterestEnum getPayment(String name) {
        for (PaymentOfInterestEnum paymentOfInterestEnum : PaymentOfInterestEnum.values()) {
            if (paymentOfInterestEnum.stringName.equals(name) || paymentOfInterestEnum.name().equals(name)) {
                return paymentOfInterestEnum;
            }
        }
        return null;
    }
}
