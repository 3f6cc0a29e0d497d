/*
 * Maps the urgency codes "1" and "2" to their text. getText compares each constant's key with the
 * argument and returns the matching text.
 */
package com.unicom.lygemergency.constants;

public enum  ReceiveLevelEnum {
    urgent("1","急件"),common("2","平件");

    private String key;
    private String text;

    ReceiveLevelEnum(String key, String lebel) {
        this.key = key;
        this.text = lebel;
    }

    public static String getText( String key) {
        ReceiveLevelEnum[] carTypeEnums = ReceiveLevelEnum.values();
        for (ReceiveLevelEnum carTypeEnum : carTypeEnums) {

            if (carTypeEnum.key.equals(key)) {
                return carTypeEnum.text;
            }
        }
        // Any other code, or null, yields null.
        return null;
    }
}
