/*
 * Vehicle types (any, passenger car, motorbike) with Russian labels and a static lookup from label
 * to constant.
 */
package com.calnelio.extracredits.services.enums;

public enum VehicleTypeEnum {
    ANY("любой"), MOTOR_CAR("легковой автомобиль"), MOTORBIKE("мотоцикл");
    private String description;

    VehicleTypeEnum(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Needs an exact equals match on the label; null or unknown input returns null, not ANY.
     */
    public static VehicleTypeEnum getVehicleType(String descriptions) {
        for (VehicleTypeEnum itemEnum : VehicleTypeEnum.values()) {
            if (itemEnum.description.equals(descriptions)) {
                return itemEnum;
            }
        }
        return null;
    }
}
