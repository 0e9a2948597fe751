/*
 * Sort orders with their label in a public field and no getter; INCOME's label is just "income".
 */
package com.calnelio.extracredits.services.enums;

public enum OrderEnum {

    COST("по возрастанию переплаты"),
    RATING("по рейтингу банка"),
    RATE("по ставке"),
    INCOME("income");

    public String description;

    OrderEnum(String description) {
        this.description = description;
    }
}
