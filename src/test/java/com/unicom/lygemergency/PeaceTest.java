package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.activity.MapSearchResultActivity;
import com.unicom.lygemergency.activity.SearchPeaceActivity;
import com.unicom.lygemergency.bean.AroundSearchInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Peacetime statistics, finished events and their detail, search around an event (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class PeaceTest {

    /** Chooses an entry of the options picker now showing and confirms it. */
    static void pick(String value) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = d.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (value.equals(String.valueOf(list.getAdapter().getItem(i)))) list.performItemClick(null, i, i);
        }
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens a NiceSpinner's list and chooses the entry at that position. */
    static void spin(View spinner, int position) throws Exception {
        spinner.performClick();
        java.lang.reflect.Field f = spinner.getClass().getDeclaredField("popup");
        f.setAccessible(true);
        ListView list = ((ListPopupWindow) f.get(spinner)).getListView();
        list.performItemClick(null, position, position);
    }

    static String screen(android.app.Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    @Test
    public void searchAroundAnEventByDistanceTypeAndName() throws Exception {
        TestSupport.login();
        SearchPeaceActivity search = Robolectric.buildActivity(SearchPeaceActivity.class,
                new Intent().putExtra("pid", "700005").putExtra("name", "灌河口化工园区储罐泄漏")).setup().get();
        TextView count = search.findViewById(R.id.search_number);
        TestSupport.waitUntil(() -> "4".equals(count.getText().toString()));
        spin(search.findViewById(R.id.nice_spinner1), 3); // 5公里
        TestSupport.waitUntil(() -> "3".equals(count.getText().toString()));
        spin(search.findViewById(R.id.nice_spinner2), 2); // 救援队伍
        TestSupport.waitUntil(() -> "1".equals(count.getText().toString()));
        spin(search.findViewById(R.id.nice_spinner2), 0); // 全部资源
        ((EditText) search.findViewById(R.id.et_name)).setText("吸附");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rv = search.findViewById(R.id.rv_searchlist);
        TestSupport.waitUntil(() -> "1".equals(count.getText().toString()) && TestSupport.texts(rv).contains("吸附棉"));
        assertEquals("全部资源", ((TextView) search.findViewById(R.id.search_type)).getText().toString());
        View row = rv.getChildAt(0);
        View target = row.findViewById(R.id.ll_home) != null ? row.findViewById(R.id.ll_home) : row;
        target.performClick();
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(MapSearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("吸附棉", ((AroundSearchInfoBean.DataBeans) result.getSerializableExtra("infoBean")).getName());
    }

    @Test
    public void searchAroundAnUnknownEventShowsNothing() {
        TestSupport.login();
        SearchPeaceActivity search = Robolectric.buildActivity(SearchPeaceActivity.class,
                new Intent().putExtra("pid", "1").putExtra("name", "?")).setup().get();
        TestSupport.waitUntil(() -> search.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
        assertEquals("0", ((TextView) search.findViewById(R.id.search_number)).getText().toString());
        assertFalse(screen(search).contains("吸附棉"));
    }
}
