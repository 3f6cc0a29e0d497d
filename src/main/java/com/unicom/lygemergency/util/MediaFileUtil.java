/*
 * Sorts paths into videos and images by extension using two fixed lowercase sets; a path can match
 * at most one set.
 */
package com.unicom.lygemergency.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells videos and images apart by the file extension of a path or file name.
 */
public class MediaFileUtil {
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "mkv", "webm", "avi", "mov", "wmv", "flv", "mpg", "mpeg", "ts"));
    private static final Set<String> IMAGE = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(extension(path));
    }

    public static boolean isImageFileType(String path) {
        return IMAGE.contains(extension(path));
    }

    /**
     * A null path, or one without a dot, gives "", which neither set contains, so both checks
     * return false. "clip.MP4" gives "mp4", a video. Locale.ROOT keeps the lowercasing the same in
     * every device language.
     */
    private static String extension(String path) {
        if (path == null) return "";
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
