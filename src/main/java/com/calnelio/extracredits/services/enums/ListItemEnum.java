/*
 * Bare constants without labels; only name() and ordinal() identify them.
 */
package com.calnelio.extracredits.services.enums;

public enum ListItemEnum {

    SERVICE_NAME,
    HEADER,
    PARAMETER_VALUE,
    COMMENT,
    BUTTONS

}
