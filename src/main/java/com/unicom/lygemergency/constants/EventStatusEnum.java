/*
 * Maps each event status code to its display label. The static getLaybel scans the constants and
 * returns the label whose key equals the given code.
 */
package com.unicom.lygemergency.constants;

public enum EventStatusEnum {
    NEED_HANDLE("2","待处置"),HANDLING("1","处理中"),FINISH("0","已完结");

    private String key;
    private String laybel;

    EventStatusEnum(String key, String laybel) {
        this.key = key;
        this.laybel = laybel;
    }

    public String getKey() {
        return key;
    }

    public String getLaybel() {
        return laybel;
    }

    public static String getLaybel( String key) {
        EventStatusEnum[] carTypeEnums = EventStatusEnum.values();
        for (EventStatusEnum carTypeEnum : carTypeEnums) {

            if (carTypeEnum.key.equals(key)) {
                return carTypeEnum.laybel;
            }
        }
        // An unknown or null code matches no constant and yields null.
        return null;
    }
}
