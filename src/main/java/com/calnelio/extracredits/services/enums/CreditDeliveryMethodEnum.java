/*
 * Lists four payout channels for a credit, each with a Russian label: the borrower's account,
 * cash, cash into a deposit box, or a partner company's account.
 */
package com.calnelio.extracredits.services.enums;

public enum CreditDeliveryMethodEnum {
    DEBTOR_ACCOUNT("На счет заемщика"),
    CASH("Наличными"),
    DEPOSIT_BOX("Наличными в ячейку"),
    PARTNER_ACCOUNT("На счет компании-партнера");

    private String description;

    CreditDeliveryMethodEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
