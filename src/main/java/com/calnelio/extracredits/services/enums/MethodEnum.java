/*
 * Ways to make a payment, each carrying a Russian label returned by getDescription; no reverse
 * lookup from label exists.
 */
package com.calnelio.extracredits.services.enums;

public enum MethodEnum {

    EPS("Электронные платежные системы"),
    ATM("Банкоматы"),
    CLEARING_BASIS_PAYMENT("Безналичный платеж/перевод"),
    BANK_OFFICE("Кассы банка"),
    RUSSIAN_POST("Отделения ФГУП «Почта России»"),
    ACCOUNTING_DPT("Бухгалтерия по месту работы"),
    PAYMENT_TERMINAL("Платежные терминалы");


    private String description;

    MethodEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
