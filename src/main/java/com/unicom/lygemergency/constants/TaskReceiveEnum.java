/*
 * Maps the seven task receipt codes "0" to "6" to their labels. getLaybel walks values() in
 * declaration order and returns the first label whose key equals the argument.
 */
package com.unicom.lygemergency.constants;

public enum TaskReceiveEnum {
    UNRECEIVE("0","待签收"),HAVE_DUBAN("1","已督办"),HANDLEING("2","处理中"),HAVE_FEEDBACK("3","已反馈"),ROLLBACK("4","被退回"),ENDED("5","已办结"),OVERDUE("6","已逾期");

    private String key;
    private String laybel;

    TaskReceiveEnum(String key, String laybel) {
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
        TaskReceiveEnum[] carTypeEnums = TaskReceiveEnum.values();
        for (TaskReceiveEnum carTypeEnum : carTypeEnums) {

            if (carTypeEnum.key.equals(key)) {
                return carTypeEnum.laybel;
            }
        }
        // Codes outside "0" to "6", and null, give null.
        return null;
    }
}
