package com.calnelio.extracredits.services.enums;

public enum StateViewEnum {
    DEPOSIT_SEARCH(1),
    CREDIT_SEARCH(2),
    AUTOCREDIT_SEARCH(3),
    MORTGAGE_SEARCH(4);

    private int count;

    StateViewEnum(int count) {
        this.count = count;
    }

    public int getInt() {
        return this.count;
    }

    /**
     * Maps a stored code 1–4 back to its constant, and any other number returns null. Codes must
     * stay unique.
     */
    public static StateViewEnum getSeller(int number) {
        for (StateViewEnum viewEnum : StateViewEnum.values()) {
            if (viewEnum.count == number) {
                return viewEnum;
            }
        }
        return null;
    }
}
