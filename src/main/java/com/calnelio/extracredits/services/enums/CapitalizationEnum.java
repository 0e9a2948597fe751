/*
 * Lists the capitalization answers yes, no and client's choice, each with its Russian description.
 */
package com.calnelio.extracredits.services.enums;

public enum CapitalizationEnum {
    YES("Да"),
    NO("Нет"), CLIENT_CHOICE("По выбору клиента");

    private String description;

    public String getDescription() {
        return description;
    }

    CapitalizationEnum(String description) {
        this.description = description;
    }
}
