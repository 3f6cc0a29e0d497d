// Stand-in for lcw ImagePicker's MediaFileUtil (com.lcw.library.imagepicker.utils): tells a video path by its
// file extension.
package com.lcw.library.imagepicker.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaFileUtil {
    private static final List<String> VIDEO = Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "mkv", "webm", "avi", "mov", "wmv", "flv", "mpg", "mpeg", "ts");

    public static boolean isVideoFileType(String path) {
        if (path == null) return false;
        int dot = path.lastIndexOf('.');
        return dot >= 0 && VIDEO.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
