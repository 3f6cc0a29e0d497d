package com.unicom.lygemergency.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static String dataToMillions(String s) {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        // Reached only when parsing succeeded, so date is not null here.
        long ts = date.getTime();
        s = String.valueOf(ts);
        return s;
    }


    /**
     * @param millions 毫秒字符串
     * @return 返回的字符串日期
     */
    public static String millionsToMonth(String millions) {
        // A date that dataToMillions could not parse comes in as null and shows as empty.
        if (millions == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM 月 dd 日");
        // Formats in the device's default time zone and locale.
        String times = sdf.format(new Date(Long.parseLong(String.valueOf(millions))));
        return times;
    }



    /**
     * @param millions 毫秒字符串
     * @return 返回的字符串日期
     */
    public static String millionsToHour(String millions) {
        if (millions == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String times = sdf.format(new Date(Long.parseLong(String.valueOf(millions))));
        return times;
    }

    /**
     * 返回两个时间相差的小时数
     * @return 相差时间返回
     */
    public static int formatDate(String nowDate1, String sqlDate1){
        int i = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date nowDate = df.parse(nowDate1);
            Date sqlDate = df.parse(sqlDate1);
            Long time = nowDate.getTime();
            Long time2 = sqlDate.getTime();
            // Integer division truncates toward zero, so 90 minutes gives 1 and a sqlDate later
            // than nowDate gives a negative count.
            Long cc = (time - time2) / (1000 * 60 * 60);
            i = cc.intValue();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Returns 0 when either string fails to parse, which matches a real difference of under an
        // hour.
        return  i;
    }
}
