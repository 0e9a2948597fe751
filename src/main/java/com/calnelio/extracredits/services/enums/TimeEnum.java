/*
 * Term lengths, each pairing a Russian display label with a URL-encoded parameter string in which
 * %20 encodes a space; labels that match no constant fall back to UNKNOWN.
 */
package com.calnelio.extracredits.services.enums;

public enum TimeEnum {
    ONE_MONTH("1 месяц", "1%20months"),
    THREE_MONTH("3 месяца", "3%20months"),
    SIX_MONTH("6 месяцев", "6%20months"),
    ONE_YEAR("1 год", "year"),
    TWO_YEAR("2 года", "2%20years"),
    THREE_YEAR("3 года", "3%20years"),
    FIVE_YEAR("5 лет", "5%20years"),
    TEN_YEAR("10 лет", "10%20years"),
    FIFTEEN_YEAR("15 лет", "15%20years"),
    TWENTY_YEAR("20 лет", "20%20years"),
    TWENTY_FIVE_YEAR("25 лет", "25%20years"),
    UNKNOWN("unknown", "unknown");

    private CharSequence value;
    private String parameterName;

    TimeEnum(CharSequence value, String parameterName) {
        this.value = value;
        this.parameterName = parameterName;
    }
    public String getParameterName(){
        return parameterName;
    }
    public CharSequence getValue() {
        return value;
    }

    /**
     * Uses the argument's equals, so a String with matching text finds its term, e.g. "3 года"
     * gives THREE_YEAR with parameter "3%20years"; a null argument throws NullPointerException.
     */
    public static TimeEnum getTime(CharSequence value) {
        for (TimeEnum timeEnum : TimeEnum.values()) {
            if (value.equals(timeEnum.getValue())) {
                return timeEnum;
            }
        }
        return UNKNOWN;
    }
}
