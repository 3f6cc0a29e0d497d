/*
 * Covers the member-picker tree of SelectMemberActivity and offline tile lookup in MbtileUtils.
 * The tree test counts adapter rows while collapsing and reopening a node, then checks that
 * ticking a parent ticks its descendants and updates the count label. The tile test writes a small
 * mbtiles SQLite file and a style.json into the app cache, scans that directory, and reads tiles
 * back by URL.
 */
package com.unicom.lygemergency;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsatec.core.mbtile.bean.MbtileBean;
import com.dorsatec.core.mbtile.MbtileUtils;
import com.unicom.lygemergency.activity.SelectMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Map;

/** The remaining pieces: the member-picker tree, offline mbtiles. */
@RunWith(RobolectricTestRunner.class)
public class RestTest {

    @Test
    public void memberTreeExpandsCollapsesAndCountsChecked() {
        TestSupport.login();
        SelectMemberActivity a = Robolectric.buildActivity(SelectMemberActivity.class).setup().get();
        ListView tree = a.findViewById(R.id.tree_lv);
        TestSupport.waitUntil(() -> tree.getAdapter() != null);
        // The fully expanded tree has 14 rows.
        assertEquals(14, tree.getAdapter().getCount());

        // 唐朝 (row 1) collapses its two people, then opens again
        tree.performItemClick(null, 1, 1);
        // Collapsing removes the node's two children from the adapter, 14 - 2 = 12.
        assertEquals(12, tree.getAdapter().getCount());
        tree.performItemClick(null, 1, 1);
        assertEquals(14, tree.getAdapter().getCount());

        // checking 宋朝 (row 4) checks its four descendants too
        View row = tree.getAdapter().getView(4, null, tree);
        assertEquals("宋朝", ((TextView) row.findViewById(R.id.id_treenode_label)).getText().toString());
        // The count label includes the parent with its descendants, 1 + 4 = 5.
        row.findViewById(R.id.id_treeNode_check).performClick();
        assertEquals("共选择5人", ((TextView) a.findViewById(R.id.tv_checked_num)).getText().toString());
        // Row 6 lies among the four rows just after 宋朝 in the expanded tree, so its checkbox must
        // now be ticked.
        CheckBox child = tree.getAdapter().getView(6, null, tree).findViewById(R.id.id_treeNode_check);
        assertTrue(child.isChecked());
    }

    @Test
    public void offlineTilesAreReadFromAnMbtilesFile() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "offlineMap");
        File area = new File(root, "320700");
        // mkdirs returns false when the directory already exists, so this expects a fresh cache
        // directory.
        assertTrue(area.mkdirs());
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(new File(area, "base.mbtiles"), null);
        db.execSQL("create table metadata (name text, value text)");
        db.execSQL("create table tiles (zoom_level integer, tile_column integer, tile_row integer, tile_data blob)");
        // The bounds value is minimum longitude, minimum latitude, maximum longitude, maximum
        // latitude as comma-separated text, as in the MBTiles format.
        db.execSQL("insert into metadata values (?, ?)", new Object[]{"bounds", "118.0,34.0,120.0,35.0"});
        // The file holds a single tile, at zoom 8, column 212, row 39.
        db.execSQL("insert into tiles values (?, ?, ?, ?)", new Object[]{8, 212, 39, new byte[]{1, 2, 3}});
        db.close();
        try (FileWriter w = new FileWriter(new File(area, "style.json"))) {
            // A style.json with a basemap source is written beside the mbtiles file.
            w.write("{\"sources\":{\"base\":{\"url\":\"mbtiles://320700/basemap\"}}}");
        }

        Map<String, MbtileBean> bounds = MbtileUtils.scanFileSystem(root.getAbsolutePath());
        // The scan keys each area by its directory name and parses bounds into four doubles,
        // compared with delta 0.
        assertArrayEquals(new double[]{118, 34, 120, 35}, bounds.get("320700").getBounds(), 0);
        // z 7 in the url is zoom level 8 in the file; column 212 spans lon 118.1-119.5, row 39 lat 33.8-35.2; column 213 is in the area but not in the file
        assertArrayEquals(new byte[]{1, 2, 3}, MbtileUtils.getTileData("http://x/basemap/7/212/39.pbf", bounds));
        // A tile missing from the file gives null rather than throwing.
        assertNull(MbtileUtils.getTileData("http://x/basemap/7/213/39.pbf", bounds));
    }
}
