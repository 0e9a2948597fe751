/*
 * Lists whether a credit is paid out at once, in parts, or as the client chooses, each with a
 * Russian description.
 */
package com.calnelio.extracredits.services.enums;

public enum CreditDeliveryModeEnum {
    FLAT_PAYMENT("Единовременно"), DIVIDED_PAYMENTS("Выплата по частям"),
    CLIENT_CHOICE("По выбору клиента");

    private String description;

    CreditDeliveryModeEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
