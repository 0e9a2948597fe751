/*
 * Currencies, each with a short display symbol, an ISO code and a full Russian name. getValue maps
 * a symbol back to its constant, falling back to UNKNOWN, and getParameter turns the ISO code into
 * a query fragment.
 */
package com.calnelio.extracredits.services.enums;

public enum ExchangeEnum {

    RUB("руб.", "RUB", "рубль"),
    USD("$", "USD", "доллар"),
    EUR("\u20ac", "EUR", "евро"),
    UAH("грн.", "UAH", "гривна"),
    BYR("бел. р.", "BYR", "белорусский рубль"),
    KZT("тнг.", "KZT", "тенге"),
    GBP("\u00a3", "GBP", "фунт стерлинга"),
    CHV("шв. фр.", "CHV", "швейцарский франк"),
    UNKNOWN("unknown", "unknown", "unknown");


    /**
     * Short symbol such as "$"; getName returns this, not the constant name that name() gives.
     */
    private final CharSequence name;
    private final CharSequence isoName;
    private final CharSequence fullName;

    ExchangeEnum(CharSequence name, CharSequence isoName, CharSequence fullName) {
        this.name = name;
        this.isoName = isoName;
        this.fullName = fullName;
    }

    /**
     * Matches the short symbol only: "$" gives USD, but "USD" gives UNKNOWN. Because str.equals is
     * used, pass a String, since a StringBuilder with the same characters never matches, and null
     * input throws NullPointerException.
     */
    public static ExchangeEnum getValue(CharSequence str) {
        for (ExchangeEnum exchangeEnum : values()) {
            CharSequence curName = exchangeEnum.getName();
            if (str.equals(curName)) {
                return exchangeEnum;
            }
        }

        return UNKNOWN;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getIsoName() {
        return isoName;
    }

    public CharSequence getFullName() {
        return fullName;
    }

    /**
     * For USD this yields "currency=USD"; UNKNOWN yields "currency=unknown".
     */
    public CharSequence getParameter() {
        return "currency=" + getIsoName();
    }
}
