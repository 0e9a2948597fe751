/*
 * Repayment schemes, each with a Russian label returned by getDescription; CLIENT_CHOICE covers
 * either scheme, and there is no reverse lookup.
 */
package com.calnelio.extracredits.services.enums;

public enum PaymentSheme {

    ANNUITY("Аннуитетные платежи, равными долями"),
    DIFFERENTIAL("Дифференцированные платежи"),
    CLIENT_CHOICE("Аннуитетные или дифференцированные платежи по выбору клиента");

    private String description;

    PaymentSheme(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
