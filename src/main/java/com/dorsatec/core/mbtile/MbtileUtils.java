/*
 * Serves offline vector tiles from a root folder of area subfolders. scanFileSystem must run
 * first: it unpacks zip files, records each area's coverage bounds keyed by folder name, and loads
 * the style.json sources into the static MBTILE_MAP. getTileData then parses a tile URL, picks the
 * first area whose bounds overlap the tile, maps the URL's source id to an .mbtiles file name
 * through MBTILE_MAP, and reads the tile blob. getStyleFile returns the raw style text.
 */
package com.dorsatec.core.mbtile;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.dorsatec.core.mbtile.bean.DataFromUrl;
import com.dorsatec.core.mbtile.bean.MbtileBean;
import com.dorsatec.core.mbtile.bean.stylejson.SourceItem;
import com.dorsatec.core.mbtile.bean.stylejson.StyleJsonBean;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.Map;

/**
 * 离线地图基础工具类
 */
public class MbtileUtils {

    private static final String TAG = "MbtileUtils";
    // 格式后缀
    private static final String MBTILES_FILE_SUFFIX = ".mbtiles";
    // 离线样式名称
    private static final String STYLE_FILE_NAME = "style.json";
    // bounds字段名称
    private static final String KEY_BOUNDS = "bounds";

    /**
     * Shared static state, set by scanFileSystem and read by getTileData. It stays null until a
     * style.json parses, and until then every tile lookup returns null.
     */
    private static Map<String, SourceItem> MBTILE_MAP; // 用于存储样式内离线mbtile的名称和顺序

    /**
     * @param root 存放离线资源的根目录路径
     * @return 各个区域离线资源的覆盖范围
     */
    public static Map<String, MbtileBean> scanFileSystem(String root) {
        // Returns null, not an empty map, when root is missing or is not a directory.
        if (!FileUtils.isFileExists(root) || !FileUtils.isDir(root)) {
            Log.d(TAG, "请确认offlineMap是否存放正确");
            return null;
        }
        // Runs before the listing, so folders unpacked from zips are scanned in this same call.
        unZipFile(root);
        File rootDir = new File(root);
        FileFilter dirFileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    return true;
                }
                return false;
            }
        };
        FileFilter mbtilesFileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    return false;
                }
                return pathname.getName().endsWith(MBTILES_FILE_SUFFIX);
            }
        };
        FileFilter styleFileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    return false;
                }
                return pathname.getName().equalsIgnoreCase(STYLE_FILE_NAME);
            }
        };

        // 1.获取各个区域离线资源的覆盖范围并返回
        Map<String, MbtileBean> offlineBounds = new HashMap<>();
        File[] files = rootDir.listFiles(dirFileFilter);
        if (files == null) {
            return null;
        }
        for (File file : files) {
            File[] mbtilesFiles = file.listFiles(mbtilesFileFilter);
            // Only the first .mbtiles file in each folder supplies the bounds, and listFiles gives
            // no fixed order. A folder whose file has no bounds metadata is stored with a null
            // value.
            if (mbtilesFiles != null && mbtilesFiles.length != 0) {
                offlineBounds.put(file.getName(), getBounds(mbtilesFiles[0].getAbsolutePath()));
            }
        }

        // 2.获取样式文件内各个离线mbtile的名称和顺序，以便后续请求
        for (File file : files) {
            File[] styleFiles = file.listFiles(styleFileFilter);
            if (styleFiles != null && styleFiles.length != 0) {
                try {
                    StyleJsonBean styleJsonBean = GsonUtils.fromJson(
                            FileIOUtils.readFile2String(styleFiles[0]), StyleJsonBean.class);
                    MBTILE_MAP = styleJsonBean.getSources();
                    return offlineBounds;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return offlineBounds;
    }

    /**
     * @param path mbtile文件路径
     * @return 返回bean类 包含存储目录和覆盖范围
     */
    private static MbtileBean getBounds(String path) {
        // Reads the "bounds" metadata value, strips its quotes and parses each comma-separated
        // part. For example "-180,-85,180,85" gives {-180, -85, 180, 85}, read later as minimum x,
        // minimum y, maximum x, maximum y. Returns null when the value is missing or empty.
        MbtileTileDataProvider mbtileTileDataProvider = new MbtileTileDataProvider(path);
        String boundsStr = mbtileTileDataProvider.getMetaData().get(KEY_BOUNDS);
        mbtileTileDataProvider.close();
        if (TextUtils.isEmpty(boundsStr)) {
            return null;
        }
        String[] boundsArray = boundsStr.replace("\"", "").split(",");
        double[] boundsLocation = new double[boundsArray.length];
        for (int i = 0; i < boundsArray.length; i++) {
            boundsLocation[i] = Double.parseDouble(boundsArray[i]);
        }
        return new MbtileBean(new File(path).getParent(), boundsLocation);
    }


    /**
     * @param url 请求离线mbtile时的url
     * @param offlineBounds 所有离线mbtile资源覆盖的四至范围
     * @return 瓦片二进制数据
     */
    public static byte[] getTileData(String url, Map<String, MbtileBean> offlineBounds) {
        String areaCode = null; // 定位离线mbtile所在的文件夹
        // 1.解析url，获取文件所在区域和排列顺序等信息
        DataFromUrl dataFromUrl = getUrlData(url);
        // offlineBounds must not be null, so a caller passes the result of scanFileSystem only
        // after checking it. Any URL that getUrlData rejects ends here with null.
        if (dataFromUrl == null || offlineBounds.isEmpty()) {
            return null;
        }

        // 2.遍历所有区域范围，判断请求所属区域，获取其所在区域的文件路径
        double[] tileExtent = calculateExtent(dataFromUrl.getZ() + 1,
                dataFromUrl.getX(), dataFromUrl.getY());
        // The tile's extent uses the URL zoom plus one, the same level used for the database
        // lookup below. The first area whose bounds overlap the tile is chosen, and HashMap
        // iteration order decides between overlapping areas.
        for (String key : offlineBounds.keySet()) {
            MbtileBean bean = offlineBounds.get(key);
            if (bean != null && isInExtent(tileExtent, bean.getBounds())) {
                areaCode = key;
                break;
            }
        }

        if (areaCode == null || MBTILE_MAP == null) {
            return null;
        }

        // 3.遍历样式集合，找出离线底图 mbtile 的名称
        String mtileFileName = null;
        // A style source matches when the last path segment of its url equals the URL's source id
        // as text. The source's key plus .mbtiles becomes the file name, so key "base" gives
        // "base.mbtiles".
        for (String key : MBTILE_MAP.keySet()) {
            SourceItem item = MBTILE_MAP.get(key);
            if (String.valueOf(dataFromUrl.getSourceId()).equals(item.getUrl()
                    .substring(item.getUrl().lastIndexOf("/") + 1))) {
                mtileFileName = key + MBTILES_FILE_SUFFIX;
                break;
            }
        }

        if (TextUtils.isEmpty(mtileFileName)) {
            return null;
        }

        // 4.组合获取mbtile文件路径并判断是否存在
        String path = offlineBounds.get(areaCode).getPath() + File.separator + mtileFileName;
        if (!new File(path).exists()) {
            return null;
        }

        // 5.根据路径，去SQLite中取瓦片
        MbtileTileDataProvider mbtileTileDataProvider = new MbtileTileDataProvider(path);
        com.dorsatec.core.mbtile.Tile  onlineTile = mbtileTileDataProvider
                .getTile(dataFromUrl.getX(), dataFromUrl.getY(), dataFromUrl.getZ() + 1);
        mbtileTileDataProvider.close();
        if (onlineTile != null) {
            return onlineTile.getData();
        }
        return null;

    }

    /**
     * @param root 存放离线资源的根目录路径
     * @return 样式文件（style.json）内容
     */
    public static String getStyleFile(String root) {
        // Uses the same folder checks and unzip step as scanFileSystem, but returns the first
        // style.json text found without parsing it, or null when there is none.
        if (!FileUtils.isFileExists(root) || !FileUtils.isDir(root)) {
            Log.d(TAG, "请确认offlineMap是否存放正确");
            return null;
        }
        unZipFile(root);
        File rootDir = new File(root);
        FileFilter dirFileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    return true;
                }
                return false;
            }
        };
        FileFilter styleFileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    return false;
                }
                return pathname.getName().equalsIgnoreCase(STYLE_FILE_NAME);
            }
        };
        File[] files = rootDir.listFiles(dirFileFilter);
        if (files == null) {
            return null;
        }
        for (File file : files) {
            File[] styleFiles = file.listFiles(styleFileFilter);
            if (styleFiles != null && styleFiles.length != 0) {
                return FileIOUtils.readFile2String(styleFiles[0]);
            }
        }
        return null;
    }


    /**
     * 解压根目录下的zip包，解压后删除zip包
     * @param root root路径
     */
    private static void unZipFile(String root) {
        FileFilter zipFileFilter = new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory()) {
                    return false;
                }
                if (pathname.getName().toLowerCase().endsWith(".zip")) {
                    return true;
                }
                return false;
            }
        };
        File file = new File(root);
        File[] zipFiles = file.listFiles(zipFileFilter);
        if (zipFiles != null) {
            // Each zip, matched case-insensitively, is extracted into root and then deleted. If
            // extraction throws, the delete is skipped, so the zip stays and is tried again on the
            // next scan.
            for (File zipFile : zipFiles) {
                try {
                    ZipUtils.upZipFile(zipFile, root);
                    FileUtils.delete(zipFile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 由请求mbtile时的url解析得到相应的参数
     * @param url 请求离线mbtile时的url
     * @return 提取的参数
     */
    private static DataFromUrl getUrlData(String url) {
        // url为空
        if (TextUtils.isEmpty(url)) {
            Log.d(TAG, "url不合法");
            return null;
        }
        // url按"/"拆分后段数不足
        String[] data = url.replace(".pbf", "").split("/");
        // After removing ".pbf" and splitting on "/", the URL must leave at least four segments.
        // DataFromUrl may still throw on their content; that is logged and turned into null.
        if (data.length < 4) {
            Log.d(TAG, "url不合法");
            return null;
        }

        try {
            DataFromUrl dataFromUrl = new DataFromUrl(data);
            return dataFromUrl;
        } catch (Exception e) {
            Log.d("==yt==", url);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param level 级别
     * @param col 列
     * @param row 行
     * @return 计算瓦片范围
     */
    private static double[] calculateExtent(int level, int col, int row) {
        // Divides 360 degrees into 2^level equal columns and rows, with rows counted down from
        // latitude 90. For level 1, col 0, row 0, resTemp is 180 and the extent is {-180, -90, 0,
        // 90} as minimum x, minimum y, maximum x, maximum y.
        double resTemp = 360.0D / Math.pow(2.0D, level);
        double[] extent = new double[]{(double)col * resTemp - 180.0D, 90.0D - (double)(row + 1) * resTemp, (double)(col + 1) * resTemp - 180.0D, 90.0D - (double)row * resTemp};
        return extent;
    }

    /**
     * @param tileExtent 瓦片范围
     * @param bounds 区域范围
     * @return 判断瓦片是否在区域内
     */
    private static boolean isInExtent(double[] tileExtent, double[] bounds) {
        // Rejects only when the boxes are separated on either axis, so any overlap, including a
        // shared edge, counts. For example, tile {-180,-90,0,90} against bounds {10,0,20,10} fails
        // the second check because 0 < 10.
        if (tileExtent[0] > bounds[2]) {
            return false;
        } else if (tileExtent[2] < bounds[0]) {
            return false;
        } else if (tileExtent[1] > bounds[3]) {
            return false;
        } else {
            return !(tileExtent[3] < bounds[1]);
        }
    }

}
