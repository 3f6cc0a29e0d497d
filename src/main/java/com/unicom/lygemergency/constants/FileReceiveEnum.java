/*
 * Pairs the sign-off codes "1" and "0" with their labels. getLaybel scans the constants for a key
 * equal to the argument.
 */
package com.unicom.lygemergency.constants;

public enum FileReceiveEnum {
    RECEIVE("1","已签收"),UNRECEIVE("0","未签收");

    private String key;
    private String laybel;

    FileReceiveEnum(String key, String laybel) {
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
        FileReceiveEnum[] carTypeEnums = FileReceiveEnum.values();
        for (FileReceiveEnum carTypeEnum : carTypeEnums) {

            if (carTypeEnum.key.equals(key)) {
                return carTypeEnum.laybel;
            }
        }
        // A code other than "1" or "0", including null, returns null.
        return null;
    }
}
