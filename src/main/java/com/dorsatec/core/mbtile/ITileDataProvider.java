/*
 * Contract for reading map tiles and metadata by column, row and zoom level.
 */
package com.dorsatec.core.mbtile;

import java.util.List;
import java.util.Map;

public interface ITileDataProvider {

    Map<String, String> getMetaData();

    Tile getTile(int x, int y, int z);

    List<Tile> getTiles(int minX, int maxX, int minY, int maxY, int z);

}
