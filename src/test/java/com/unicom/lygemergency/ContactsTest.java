/*
 * Robolectric tests for the contacts screens: the command system tree, the organisation levels,
 * people search, the contact card and the talk screens. Each test opens activities through
 * Robolectric's controller and steps the main looper until expected text or a started intent
 * appears. It then checks visible texts, intent extras and dial URIs. Most tests call
 * TestSupport.login first. The refused-call tests instead start the stub PlatformServer without
 * logging in, so their requests are refused, and they check the empty views, toasts and missing
 * actions.
 */
package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.blankj.utilcode.util.Utils;
import com.tencent.qcloud.tuicore.TUIPeerActivity;
import com.unicom.lygemergency.activity.EmptyTalkActivity;
import com.unicom.lygemergency.activity.FireManagerActivity;
import com.unicom.lygemergency.activity.HomeActivity;
import com.unicom.lygemergency.activity.RouteToTalkActivity;
import com.unicom.lygemergency.activity.GroupInfoActivity;
import com.unicom.lygemergency.activity.MyConnectActivity;
import com.unicom.lygemergency.activity.OrigizationsActivity;
import com.unicom.lygemergency.activity.OrigizationsOneActivity;
import com.unicom.lygemergency.activity.PerInGroupInfoActivity;
import com.unicom.lygemergency.activity.SearchForNameActivity;
import com.unicom.lygemergency.activity.UnicomPerDetailActivity;
import com.unicom.lygemergency.activity.ZhihuiInfoActivity;
import com.unicom.lygemergency.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Contacts area: command system, organisation tree, people search, contact card, talk screens. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /** SPUtil and blankj's Utils keep the first test's Application in statics; each test starts from its own. */
    @Before
    public void freshApplication() {
        // Preferences are reset before blankj's Utils is bound to this test's Application, so no
        // earlier test's token carries over.
        TestSupport.freshPrefs();
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start, resume and visible, so its views and
        // first requests exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent intent(Class<?> type, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras are string key/value pairs taken two at a time: ("id", "300101") puts id=300101.
        // An odd count throws on the last key.
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    /** Waits until the screen shows the text (frames run, so lists lay out their rows). */
    private static void waitForText(Activity a, String text) {
        // A one-element array so the lambda can keep the last text it saw for the failure message.
        String[] shown = {""};
        try {
            TestSupport.waitUntil(() -> {
                // Each poll moves the main looper's clock 20 ms, running posted work and frames so
                // lists bind their rows.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                shown[0] = TestSupport.texts(a.getWindow().getDecorView());
                return shown[0].contains(text);
            });
        } catch (AssertionError e) {
            // When waitUntil gives up, the error includes the whole screen text, which shows what
            // did load.
            throw new AssertionError("\"" + text + "\" not in:\n" + shown[0], e);
        }
    }

    /** Taps the list row (the direct child of its list) that shows the text. */
    private static void tapRow(Activity a, int listId, String text) {
        ViewGroup list = a.findViewById(listId);
        // Only rows attached to the list are searched, so the row must already be laid out. The
        // first row whose text contains the string wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (TestSupport.texts(row).contains(text)) {
                // Clicks the row's container child when it has one, otherwise the row itself.
                View target = row.findViewById(R.id.container) != null ? row.findViewById(R.id.container) : row;
                target.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in\n" + TestSupport.texts(list));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // an event's command system; a leaf unit lists its members; a member organisation opens its details
    @Test
    public void commandSystemTreeListsUnitMembersAndGroupDetails() {
        TestSupport.login();
        FireManagerActivity fire = open(FireManagerActivity.class, intent(FireManagerActivity.class, "id", "300101"));
        waitForText(fire, "现场临时组");
        String tree = TestSupport.texts(fire.findViewById(R.id.rvFireManager));
        // Checks order as well as presence: the rows must appear one after another in exactly this
        // sequence.
        assertTrue(tree, tree.contains("固定预案组\n市危化品事故应急指挥部\n综合协调组\n抢险救援组\n消防救援队\n医疗卫生保障组\n现场临时组"));

        tapRow(fire, R.id.rvFireManager, "综合协调组");
        // A leaf unit shows its members in the second list, each name followed by its role.
        waitForText(fire, "市气象局");
        String members = TestSupport.texts(fire.findViewById(R.id.rv_manager));
        assertTrue(members, members.contains("张伟\n组长") && members.contains("李娜\n副组长"));

        tapRow(fire, R.id.rv_manager, "市气象局");
        // Tapping a member organisation starts the group screen with the unit id as an extra.
        Intent group = TestSupport.waitForStart(fire, GroupInfoActivity.class);
        assertEquals("3102", group.getStringExtra("unitId"));
        GroupInfoActivity info = open(GroupInfoActivity.class, group);
        waitForText(info, "提供事发地风向风速预报");
        assertEquals("综合协调组", text(info, R.id.tv_unitName));
        assertEquals("钱进", text(info, R.id.tv_contacts));

        // Back returns from the member list to the tree without closing the screen, and a second
        // unit's members then load.
        fire.onBackPressed();
        assertEquals(View.VISIBLE, fire.findViewById(R.id.rvFireManager).getVisibility());
        tapRow(fire, R.id.rvFireManager, "现场临时组");
        waitForText(fire, "现场联络员");
    }

    // a refused member list (token no longer valid) shows the empty view
    @Test
    public void refusedMemberListShowsEmptyView() {
        TestSupport.login();
        FireManagerActivity fire = open(FireManagerActivity.class, intent(FireManagerActivity.class, "id", "300101"));
        waitForText(fire, "医疗卫生保障组");
        // The token is spoiled only after the tree has loaded, so only the member list request is
        // refused.
        SPUtil.getSPInstance(fire).putString("access_token", "expired");
        tapRow(fire, R.id.rvFireManager, "医疗卫生保障组");
        TestSupport.waitUntil(() -> fire.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
    }

    // a person of a unit, with phones that dial
    @Test
    public void commandPersonCardDials() {
        TestSupport.login();
        FireManagerActivity fire = open(FireManagerActivity.class, intent(FireManagerActivity.class, "id", "300101"));
        waitForText(fire, "消防救援队");
        tapRow(fire, R.id.rvFireManager, "消防救援队");
        waitForText(fire, "吴刚");
        tapRow(fire, R.id.rv_manager, "吴刚");
        PerInGroupInfoActivity person = open(PerInGroupInfoActivity.class,
                TestSupport.waitForStart(fire, PerInGroupInfoActivity.class));
        waitForText(person, "13800001104");
        assertEquals("消防救援队", text(person, R.id.tv_bumen));
        assertEquals("（队长）", text(person, R.id.tvOfficeName));
        // The office dial button opens the dialer with the office number, not the mobile shown on
        // the card.
        person.findViewById(R.id.iv_officedial).performClick();
        Intent dial = shadowOf(person).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0518-85550104", dial.getDataString());
    }

    // a person of a unit and the group screen, refused calls: nothing to dial, and the refusal is shown
    @Test
    public void refusedPersonAndGroupCalls() {
        // No login here, so every call the screens make is refused.
        com.unicom.lygemergency.stub.PlatformServer.start();
        PerInGroupInfoActivity person = open(PerInGroupInfoActivity.class,
                intent(PerInGroupInfoActivity.class, "unitId", "3104", "userId", "1104"));
        person.findViewById(R.id.iv_connectdial).performClick();
        // No number loaded, so tapping dial starts nothing.
        assertNull(shadowOf(person).getNextStartedActivity());
        GroupInfoActivity group = open(GroupInfoActivity.class, intent(GroupInfoActivity.class, "unitId", "3102", "orgId", "4101"));
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's refusal text is shown as a toast, and the organisation name stays empty.
        assertEquals("token无效或已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(group, R.id.tv_orgName));
    }

    // the organisation structure level by level with its breadcrumb; a person opens the contact card
    @Test
    public void organisationTreeLevelByLevel() {
        TestSupport.login();
        OrigizationsActivity root = open(OrigizationsActivity.class, intent(OrigizationsActivity.class));
        waitForText(root, "区县应急管理局");
        String top = TestSupport.texts(root.findViewById(R.id.rv_ori));
        // A top-level row shows its name with a count beneath it.
        assertTrue(top, top.contains("连云港市应急管理局\n(5)"));
        tapRow(root, R.id.rv_ori, "连云港市应急管理局");
        Intent next = TestSupport.waitForStart(root, OrigizationsOneActivity.class);
        assertEquals("2001", next.getStringExtra("pid"));
        // Opening a level does not change the breadcrumb of the screen it was opened from.
        assertEquals("", text(root, R.id.tv_group)); // the root's own breadcrumb does not grow
        OrigizationsOneActivity one = open(OrigizationsOneActivity.class, next);
        waitForText(one, "应急救援处");
        assertEquals("连云港市应急管理局", text(one, R.id.tv_group));
        String level = TestSupport.texts(one.findViewById(R.id.rv_ori));
        assertTrue(level, level.contains("张伟"));

        tapRow(one, R.id.rv_ori, "应急救援处");
        OrigizationsOneActivity two = open(OrigizationsOneActivity.class,
                TestSupport.waitForStart(one, OrigizationsOneActivity.class));
        waitForText(two, "周婷");
        // Each level adds its name to the breadcrumb, joined by " > ".
        assertEquals("连云港市应急管理局 > 应急救援处", text(two, R.id.tv_group));
        tapRow(two, R.id.rv_ori, "周婷");
        // A person row opens the contact card with that person's id.
        assertEquals("1103", TestSupport.waitForStart(two, UnicomPerDetailActivity.class).getStringExtra("id"));
    }

    // a refused level of the organisation structure shows the empty view
    @Test
    public void refusedOrganisationLevelShowsEmptyView() {
        com.unicom.lygemergency.stub.PlatformServer.start();
        OrigizationsActivity root = open(OrigizationsActivity.class, intent(OrigizationsActivity.class));
        TestSupport.waitUntil(() -> root.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
    }

    // find a person by name from the organisation screen; a name matching nobody shows the empty view
    @Test
    public void searchPeopleByName() {
        TestSupport.login();
        OrigizationsActivity root = open(OrigizationsActivity.class, intent(OrigizationsActivity.class));
        root.findViewById(R.id.ll_search).performClick();
        SearchForNameActivity search = open(SearchForNameActivity.class,
                TestSupport.waitForStart(root, SearchForNameActivity.class));
        RecyclerView names = search.findViewById(R.id.rv_nameList);
        TestSupport.waitUntil(() -> names.getAdapter().getItemCount() > 0);
        // The full list is shown before any search.
        assertEquals(8, names.getAdapter().getItemCount()); // the directory (planFlag=1) leaves out 郑华
        ((EditText) search.findViewById(R.id.et_name)).setText("周");
        search.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Only the matching name remains after the search.
        assertEquals("周婷\n", TestSupport.texts(search.findViewById(R.id.rv_nameList)));
        tapRow(search, R.id.rv_nameList, "周婷");
        assertEquals("1103", TestSupport.waitForStart(search, UnicomPerDetailActivity.class).getStringExtra("id"));

        ((EditText) search.findViewById(R.id.et_name)).setText("无此人");
        search.findViewById(R.id.tv_search).performClick();
        // Checked with no looper idling, so the empty view must already be visible once the click
        // returns.
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_container).getVisibility());
    }

    // contact card: dial, chat, audio and video call, each naming the peer
    @Test
    public void contactCardDialsChatsAndCalls() {
        TestSupport.login();
        UnicomPerDetailActivity card = open(UnicomPerDetailActivity.class, intent(UnicomPerDetailActivity.class, "id", "1103"));
        waitForText(card, "13800001103");
        assertEquals("应急救援处", text(card, R.id.tvOrg));
        card.findViewById(R.id.img_phone).performClick();
        assertEquals("tel:13800001103", shadowOf(card).getNextStartedActivity().getDataString());

        card.findViewById(R.id.rl_msg).performClick();
        TUIPeerActivity chat = open(TUIPeerActivity.class, TestSupport.waitForStart(card, TUIPeerActivity.class));
        // The chat screen's text names the mode and the peer.
        assertEquals("聊天\n周婷（13800001103）\n", TestSupport.texts(chat.getWindow().getDecorView()));
        card.findViewById(R.id.rl_voice).performClick();
        TUIPeerActivity voice = open(TUIPeerActivity.class, TestSupport.waitForStart(card, TUIPeerActivity.class));
        assertEquals("语音通话\n13800001103\n", TestSupport.texts(voice.getWindow().getDecorView()));
        card.findViewById(R.id.rl_video).performClick();
        TUIPeerActivity video = open(TUIPeerActivity.class, TestSupport.waitForStart(card, TUIPeerActivity.class));
        assertEquals("视频通话\n13800001103\n", TestSupport.texts(video.getWindow().getDecorView()));
    }

    // contact card without the contact's phone (refused call), chat and calls do nothing and the IM row stays hidden
    @Test
    public void contactCardWithoutPhoneStartsNothing() {
        com.unicom.lygemergency.stub.PlatformServer.start();
        UnicomPerDetailActivity card = open(UnicomPerDetailActivity.class, intent(UnicomPerDetailActivity.class, "id", "1103"));
        // Half a second lets the refused request finish before the taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        card.findViewById(R.id.rl_msg).performClick();
        card.findViewById(R.id.rl_voice).performClick();
        // getNextStartedActivity would return the first intent started by either tap; null shows
        // neither started anything.
        assertNull(shadowOf(card).getNextStartedActivity());
        assertEquals(View.GONE, card.findViewById(R.id.ll_im).getVisibility());
    }

    // the contacts tab of the home screen opens the talk page, whose close button ends it
    @Test
    public void homeContactsTabOpensTalkPage() {
        // TestSupport.login returns the intent used to open the home screen.
        HomeActivity home = open(HomeActivity.class, TestSupport.login());
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The tab is picked by its text, so the test does not depend on the tab's position.
            if ("通讯录".contentEquals(tabs.getTabAt(i).getText())) tabs.selectTab(tabs.getTabAt(i));
        }
        // Idling lets the selected tab's page build before its row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.msg_item).performClick();
        RouteToTalkActivity talk = open(RouteToTalkActivity.class, TestSupport.waitForStart(home, RouteToTalkActivity.class));
        talk.findViewById(R.id.img_finish).performClick();
        assertTrue(talk.isFinishing());
    }

    // the host-started talk screens open with their layouts
    @Test
    public void talkScreensOpen() {
        // No login: these screens are only checked for opening with their layouts and fixed texts.
        assertTrue(TestSupport.texts(open(MyConnectActivity.class, intent(MyConnectActivity.class)).getWindow().getDecorView()).contains("我的联络"));
        assertTrue(TestSupport.texts(open(EmptyTalkActivity.class, intent(EmptyTalkActivity.class)).getWindow().getDecorView()).contains("暂无会话"));
        ZhihuiInfoActivity zhihui = open(ZhihuiInfoActivity.class, intent(ZhihuiInfoActivity.class));
        assertEquals("指挥体系", text(zhihui, R.id.tv_titles));
        zhihui.findViewById(R.id.back_container).performClick();
        assertTrue(zhihui.isFinishing());
    }
}
