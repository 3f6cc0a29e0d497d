/*
 * Reads an MBTiles SQLite file, returning its metadata as name/value pairs and its tiles from the
 * tiles table. Each call runs one query on a shared read-only helper and closes its cursor before
 * returning. The helper stays open until close() is called.
 */
package com.dorsatec.core.mbtile;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MbtileTileDataProvider implements ITileDataProvider{

    private DatabaseSqlHelper mDatabaseSqlHelper;

    public MbtileTileDataProvider(String mbtilesPath){
        this.mDatabaseSqlHelper = new DatabaseSqlHelper(mbtilesPath);
    }

    @Override
    public Map<String, String> getMetaData() {
        // Rows with a repeated name overwrite earlier ones, so the map keeps the last value read.
        String sql = "select name,value from metadata";
        Cursor cur = mDatabaseSqlHelper.query(sql);
        Map<String,String> map = new HashMap<>();
        String name;
        String value;
        while (cur.moveToNext()){
            name = cur.getString(0);
            value = cur.getString(1);
            map.put(name,value);
        }
        cur.close();
        return map;
    }

    @Override
    public Tile getTile(int x, int y, int z) {
        String sql = String.format(Locale.CHINA,
                "select tile_column,tile_row,zoom_level,tile_data from tiles where tile_column=%d AND tile_row=%d AND zoom_level=%d", x, y, z);
        Cursor cur = mDatabaseSqlHelper.query(sql);
        Tile tile = null;
        if (cur.moveToNext()) {
            tile = new Tile();
            tile.setX(cur.getInt(0));
            tile.setY(cur.getInt(1));
            tile.setZ(cur.getInt(2));
            tile.setData(cur.getBlob(3));
        }
        cur.close();
        return tile;
    }

    @Override
    public List<Tile> getTiles(int minX, int maxX, int minY, int maxY, int z) {
        List<Tile> tileList = new ArrayList<>();
        String sql = String.format(Locale.CHINA,
                "select * from tiles where (tile_column BETWEEN %d and %d)  AND  (tile_row BETWEEN %d AND  %d) AND zoom_level = %d",
                minX, maxX, minY, maxY, z);
        Cursor cur = mDatabaseSqlHelper.query(sql);
        Tile tile;
        while (cur.moveToNext()) {
            tile = new Tile();
            tile.setX(cur.getInt(1));
            tile.setY(cur.getInt(2));
            tile.setZ(cur.getInt(0));
            tile.setData(cur.getBlob(3));
            tileList.add(tile);
        }
        cur.close();
        return tileList;
    }

    /**
     * After this call the provider can no longer run queries.
     */
    public void close() {
        if (mDatabaseSqlHelper != null) {
            mDatabaseSqlHelper.close();
        }
    }

}
