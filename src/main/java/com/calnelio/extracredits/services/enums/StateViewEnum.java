/*
 * Search views numbered 1 to 4, with a lookup from a number to its view.
 */
package com.calnelio.extracredits.services.enums;

public enum StateViewEnum {
    DEPOSIT_SEARCH(1),
    CREDIT_SEARCH(2),
    AUTOCREDIT_SEARCH(3),
    MORTGAGE_SEARCH(4);

    private int number;

    StateViewEnum(int number) {
        this.number = number;
    }

    public int getInt() {
        return this.number;
    }

    /**
     * Scans the constants and compares each stored number, e.g. 3 gives AUTOCREDIT_SEARCH, while 0
     * or 5 returns null.
     */
    public static StateViewEnum getStateView(int number) {
        for (StateViewEnum viewEnum : StateViewEnum.values()) {
            if (viewEnum.number == number) {
                return viewEnum;
            }
        }
        return null;
    }
}
