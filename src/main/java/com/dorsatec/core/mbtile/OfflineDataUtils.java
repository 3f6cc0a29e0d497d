/*
 * Opens local resource files for offline rendering. The last URL path segment is taken as a file
 * name, which is searched for one level down in the area subfolders of a root path. Returned
 * streams are the caller's to close, and null means no match.
 */
package com.dorsatec.core.mbtile;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 离线地图渲染数据工具类
 */
public class OfflineDataUtils {

    public static FileInputStream getLocalFile(String url, String rootPath) {
        // With no "/" in the url, lastIndexOf gives -1 and the whole url becomes the name. Only
        // files directly inside each area folder are checked, not deeper ones.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File rootDir = new File(rootPath);
        File[] dirFiles = rootDir.listFiles(dirFileFilter);
        if (dirFiles == null) {
            return null;
        }
        for (File dirfile : dirFiles) {
            File[] fileFiles = dirfile.listFiles(fileFileFilter);
            if (fileFiles != null) {
                for (File file : fileFiles) {
                    if (file.getName().equals(fileName)) {
                        try {
                            // An open failure is ignored, and the search moves on to later files
                            // and folders.
                            return new FileInputStream(file);
                        } catch (FileNotFoundException e) {

                        }
                    }
                }
            }
        }
        return null;
    }

    public static FileInputStream getLocalTypeface(String url, String rootPath) {
        // Appends ".pbf" to the last segment, so a URL ending in "0-255" looks for "0-255.pbf".
        // The search runs only inside each area's KEY_TYPEFACE folder, and areas without that
        // folder are skipped.
        String fileName = url.substring(url.lastIndexOf("/") + 1) + ".pbf";
        File rootDir = new File(rootPath);
        File[] areas = rootDir.listFiles(dirFileFilter);
        if (areas == null) {
            return null;
        }
        for (File area : areas) {
            File typefaceDir = new File(area.getPath() + File.separator + KEY_TYPEFACE);
            if (!typefaceDir.exists() || !typefaceDir.isDirectory()) {
                continue;
            }
            File[] mbtiles = typefaceDir.listFiles(fileFileFilter);
            if (mbtiles != null) {
                for (File file : mbtiles) {
                    if (file.getName().equals(fileName)) {
                        try {
                            return new FileInputStream(file);
                        } catch (FileNotFoundException e) {

                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Folder name that getLocalTypeface searches inside each area.
     */
    static final String KEY_TYPEFACE = "SimHei Regular";

    // 获取区域文件夹
    static FileFilter dirFileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            if (pathname.isDirectory()) {
                return true;
            }
            return false;
        }
    };

    // 获取区域内离线资源的文件
    static FileFilter fileFileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            if (pathname.isDirectory()) {
                return false;
            }
            return true;
        }
    };

}
