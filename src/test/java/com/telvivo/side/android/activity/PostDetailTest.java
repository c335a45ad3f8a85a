/*
 * Robolectric tests for the post detail screens, each started through an AppPageDispatch starter
 * against a StubServer. They cover each category's fields, calling the poster, the map and photo
 * viewers, toggling a collect and its event-bus message, sharing, paging and deleting comments,
 * grabbing red packets, a banner photo and the help-request detail. The starters are given the
 * application as context, so the started intent is taken from the application's shadow and then
 * opened. Server tables are seeded or read through server.data, and signIn returns the user's JSON
 * object, whose money field the grab test reads afterwards.
 */
package com.telvivo.side.android.activity;

import static com.telvivo.side.android.activity.LoginModuleActivityTest.click;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.open;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.waitForToast;
import static com.telvivo.side.android.activity.MainActivityTest.text;
import static com.telvivo.side.android.activity.MainActivityTest.waitForText;
import static com.telvivo.side.android.activity.MineTabScreensTest.signIn;
import static com.telvivo.side.android.activity.MyListsTest.list;
import static com.telvivo.side.android.activity.MyListsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvivo.base.lib.utils.Gsons;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.event.EventMineCollectFragment;
import com.telvivo.side.android.model.ReleaseTypeVO;
import com.telvivo.side.android.model.UserInfoBean;
import com.telvivo.side.android.utils.AccountUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PostDetailTest {

    /**
     * The application context is used both by the AppPageDispatch starters and for the intents
     * built directly in these tests.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the detail screen the way the lists do, through AppPageDispatch, and waits for its text. */
    private static Activity detail(BiConsumer<Application, Integer> begin, int id, String shown) {
        // The starter receives the application and the post id. The intent it starts is recorded
        // on the application's shadow, not on an activity's.
        begin.accept(app(), id);
        Activity detail = open(shadowOf(app()).getNextStartedActivity());
        // Waiting for a string the loaded post shows means the server answer has been bound before
        // the caller asserts anything.
        waitForText(detail, shown);
        return detail;
    }

    private static int collectIcon(Activity detail) {
        // The collect state shows only through the menu icon, so it is identified by the drawable
        // resource that action_done's icon was created from. Robolectric's drawable shadow records
        // that resource id.
        Toolbar toolbar = detail.findViewById(R.id.libbase_toolbar);
        return shadowOf(toolbar.getMenu().findItem(R.id.action_done).getIcon()).getCreatedFromResId();
    }

    @Test
    public void aPostsDetailCallsThePosterOpensTheMapAndThePhotos() {
        StubServer server = Robo.start();
        // Two comma-separated image paths are added to post 9 before the screen loads it, so the
        // photo strip has two entries.
        post(server, 9).addProperty("img", "/files/car1.jpg,/files/car2.jpg");
        Activity detail = detail(AppPageDispatch::beginUsedCarDetailActivity, 9, "五菱面包车");
        assertEquals("二手车", detail.getTitle().toString());
        // Each string must appear somewhere in the window. The assertion's message names the first
        // one that is missing.
        for (String shown : new String[]{"二手车-出售", "价格：20000", "2019年上牌", "2026-05-10 09:09", "未认证", "64"}) {
            assertNotNull(shown, text(detail.getWindow().getDecorView(), shown));
        }
        // The view count stored for post 9 is 64, the same number the screen shows.
        assertEquals(64, post(server, 9).get("view_number").getAsInt());

        click(detail, R.id.tv_submit);
        // The contact button raises an alert holding the poster's number. Idling the main looper
        // after the positive button lets the dial intent be started before it is read.
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定联系对方：13900000002", shadowOf(call).getMessage().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // ACTION_DIAL only fills the dialer with the number and places no call. The tel: data
        // carries the poster's number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        // Tapping the address opens a web screen. Its url extra is a map marker URL built from the
        // post's longitude and latitude and its address encoded with Uri.encode.
        text(detail.getWindow().getDecorView(), "沭阳县人民路27号").performClick();
        Activity map = open(shadowOf(detail).getNextStartedActivity());
        assertEquals("详情", map.getTitle().toString());
        assertEquals("https://uri.amap.com/marker?position=118.798361,34.128240&name=" + Uri.encode("沭阳县人民路27号"),
                map.getIntent().getStringExtra("url"));

        // Tapping the second photo opens the viewer on both photos, with the current page at index
        // 1. Clicking a page finishes the viewer.
        RecyclerView photos = detail.findViewById(R.id.fixview_recyclerview);
        assertEquals(2, photos.getAdapter().getItemCount());
        photos.getChildAt(1).findViewById(R.id.img_view).performClick();
        Activity viewer = open(shadowOf(detail).getNextStartedActivity());
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.getChildAt(1).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void eachCategoryShowsItsOwnFields() {
        // Each starter is paired with the id of a post in that category, and the text waited for
        // is a field only that category's screen shows. Post 9 is covered by the first test.
        Robo.start();
        detail(AppPageDispatch::beginRedPacketDetailActivity, 13, "开业红包1");
        detail(AppPageDispatch::beginMarchRecruitDetailActivity, 1, "招聘厨师两名");
        detail(AppPageDispatch::beginMarchDiscountDetailActivity, 2, "周末全场八折");
        detail(AppPageDispatch::beginMarchTransferDetailActivity, 3, "价格：1200");
        detail(AppPageDispatch::beginMarchCheckDetailActivity, 4, "实体店-老王餐厅");
        detail(AppPageDispatch::beginOtherDetailActivity, 5, "美食节报名");
        Activity freeRider = detail(AppPageDispatch::beginFreeRiderDetailActivity, 6, "包厨房-全包");
        assertNotNull(text(freeRider.getWindow().getDecorView(), "人民路18号"));
        Activity jobHunter = detail(AppPageDispatch::beginJobHunterDetailActivity, 7, "张师傅");
        assertNotNull(text(jobHunter.getWindow().getDecorView(), "男"));
        detail(AppPageDispatch::beginUsedGoodsDetailActivity, 8, "二手物品-出售");
        // The rent-house screen shows this text as a single string with a line break, so the two
        // parts are matched together.
        detail(AppPageDispatch::beginRentHouseDetailActivity, 10, "客房二十间\n县城中心");
        detail(AppPageDispatch::beginUsedHouseDetailActivity, 11, "二手房-出售");
        Activity nosey = detail(AppPageDispatch::beginNoseyDetailActivity, 12, "哪家早点好吃");
        assertNotNull(text(nosey.getWindow().getDecorView(), "人民路的煎包不错"));
        // a post that is gone
        AppPageDispatch.beginOtherDetailActivity(app(), 99);
        open(shadowOf(app()).getNextStartedActivity());
        waitForToast("信息不存在");
    }

    /** Collects what the detail screens post to my collections. */
    public static class Collections {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMineCollectFragment event) {
            events.add(event.getType());
        }
    }

    @Test
    public void collectAndUncollectFromTheMenuAndMyCollectionsHearOfIt() {
        StubServer server = Robo.start();
        signIn(server);
        Collections collections = new Collections();
        // The subscriber goes on the default bus before the screen is built. The finally block
        // unregisters it, so a failed assertion does not leave it registered for later tests.
        EventBus.getDefault().register(collections);
        try {
            ActivityController<NoseyDetailActivity> controller = Robolectric.buildActivity(
                    NoseyDetailActivity.class, new Intent(app(), NoseyDetailActivity.class).putExtra("key_id", 12)).setup();
            Activity nosey = controller.get();
            waitForText(nosey, "哪家早点好吃");
            // The menu_12x icon means the post is not collected. After collecting, the icon
            // becomes ico_wd_22x and halfa_collects holds a row for info 12. After uncollecting,
            // the icon is menu_12x again and the table is empty.
            assertEquals(R.drawable.menu_12x, collectIcon(nosey));

            shadowOf(nosey).clickMenuItem(R.id.action_done);
            waitForToast("收藏成功");
            assertEquals(R.drawable.ico_wd_22x, collectIcon(nosey));
            JsonArray collects = server.data.getAsJsonArray("halfa_collects");
            assertEquals(12, collects.get(0).getAsJsonObject().get("info_id").getAsInt());

            shadowOf(nosey).clickMenuItem(R.id.action_done);
            waitForToast("取消收藏");
            assertEquals(R.drawable.menu_12x, collectIcon(nosey));
            assertEquals(0, collects.size());
            // Once the screen is destroyed after collecting and uncollecting, the bus has received
            // exactly one cancleCollect event.
            controller.pause().stop().destroy();
            assertEquals(List.of("cancleCollect"), collections.events);

            // collected on the server: the icon says so, and closing it tells my collections nothing
            JsonObject collect = new JsonObject();
            collect.addProperty("user_id", 1);
            collect.addProperty("info_id", 5);
            collects.add(collect);
            ActivityController<OtherDetailActivity> other = Robolectric.buildActivity(
                    OtherDetailActivity.class, new Intent(app(), OtherDetailActivity.class).putExtra("key_id", 5)).setup();
            waitForText(other.get(), "美食节报名");
            assertEquals(R.drawable.ico_wd_22x, collectIcon(other.get()));
            other.pause().stop().destroy();
            assertEquals(1, collections.events.size());
        } finally {
            EventBus.getDefault().unregister(collections);
        }
    }

    @Test
    public void shareOpensTheDialogAndSaysNothingWasShared() {
        Robo.start();
        Activity detail = detail(AppPageDispatch::beginMarchTransferDetailActivity, 3, "转让双门冷柜");
        // The share menu opens a dialog. It is recognised by its tv_wx view, because another
        // dialog could be the latest one.
        shadowOf(detail).clickMenuItem(R.id.action_share);
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx) != null);
        Dialog share = ShadowDialog.getLatestDialog();
        // Sharing to tv_pyq in this test reports a failure toast and closes the dialog.
        share.findViewById(R.id.tv_pyq).performClick();
        waitForToast("分享失败");
        assertFalse(share.isShowing());
    }

    @Test
    public void commentsOnANoseyPostPageAddAndDeleteYourOwn() {
        StubServer server = Robo.start();
        JsonObject me = signIn(server);
        // The account's user info is set from the same JSON the server signed in, so the app and
        // the server agree on who the current user is when comments are judged as one's own.
        AccountUtil.getInstance().setUserInfo(Gsons.get().fromJson(me, UserInfoBean.class));
        JsonArray comments = server.data.getAsJsonArray("halfa_comments");
        // Adds 19 comments with ids 3 to 21 from user 2 on post 12. The screen's first load shows
        // 21 items, and the last one seeded is the text waited for.
        for (int i = 3; i <= 21; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", i);
            comment.addProperty("info_id", 12);
            comment.addProperty("user_id", 2);
            comment.addProperty("content", "评论" + i);
            comments.add(comment);
        }
        Activity nosey = detail(AppPageDispatch::beginNoseyDetailActivity, 12, "评论21");
        RecyclerView list = list(nosey);
        assertEquals(21, list.getAdapter().getItemCount());
        // Scrolling far past the end loads the next page, taking the count from 21 to 22. After a
        // second scroll the original comment text is reached.
        list.scrollBy(0, 100_000);
        Robo.waitFor(() -> list.getAdapter().getItemCount() == 22);
        list.scrollBy(0, 100_000);
        waitForText(nosey, "人民路的煎包不错");

        // Sending an empty comment gives the empty-content toast. The second write dialog is
        // awaited as a different instance, because the latest dialog can still be the first one.
        click(nosey, R.id.tv_submit);
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_act_breaf_comment) != null);
        Dialog write = ShadowDialog.getLatestDialog();
        write.findViewById(R.id.tv_send).performClick();
        waitForToast("内容不能为空");
        click(nosey, R.id.tv_submit);
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != write && ShadowDialog.getLatestDialog().findViewById(R.id.et_act_breaf_comment) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_act_breaf_comment)).setText("老街的豆浆");
        again.findViewById(R.id.tv_send).performClick();
        waitForToast("评论添加成功");
        // After the comment is added the list reloads from its first page, so the count goes back
        // to 21. The server table now holds 22 comments.
        Robo.waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(0);
        waitForText(nosey, "老街的豆浆");
        assertEquals(22, comments.size());

        // someone else's comment: no prompt; my own: deleted after asking
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_view).performClick();
        assertTrue(ShadowDialog.getLatestDialog() == before);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_view).performClick();
        Robo.waitFor(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除此条评论！") != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        waitForToast("已成功删除评论");
        // Deleting removes the row from halfa_comments, taking it back to 21, and the text leaves
        // the screen.
        assertEquals(21, comments.size());
        assertNull(text(nosey.getWindow().getDecorView(), "老街的豆浆"));
    }

    @Test
    public void grabARedPacketOnce() {
        StubServer server = Robo.start();
        JsonObject me = signIn(server);
        Activity detail = detail(AppPageDispatch::beginRedPacketDetailActivity, 13, "开业红包1");
        // A successful grab finishes the detail screen and starts the success screen, which shows
        // the 2.5 amount.
        click(detail, R.id.tv_submit);
        Robo.waitFor(detail::isFinishing);
        Activity success = open(shadowOf(detail).getNextStartedActivity());
        waitForText(success, "红包2.5元已经到你的钱包");
        click(success, R.id.tv_see);
        assertTrue(success.isFinishing());
        // After the grab, the first packet row stores money 7.5 and num 3, and the signed-in
        // user's money reads 91.0. The doubles are compared with a 0.001 tolerance.
        JsonObject packet = server.data.getAsJsonArray("halfa_red_packets").get(0).getAsJsonObject();
        assertEquals(7.5, packet.get("money").getAsDouble(), 0.001);
        assertEquals(3, packet.get("num").getAsInt());
        assertEquals(91.0, me.get("money").getAsDouble(), 0.001);

        // A second grab of the same packet by the same user gives the already-grabbed toast and
        // leaves the screen open.
        Activity second = detail(AppPageDispatch::beginRedPacketDetailActivity, 13, "开业红包1");
        click(second, R.id.tv_submit);
        waitForToast("你已经领过这个红包了");
        assertFalse(second.isFinishing());
        // the last packet of 15 goes to someone else first
        server.data.getAsJsonArray("halfa_red_packets").get(2).getAsJsonObject().addProperty("num", 0);
        Activity gone = detail(AppPageDispatch::beginRedPacketDetailActivity, 15, "开业红包3");
        click(gone, R.id.tv_submit);
        waitForToast("红包已经领完了");
    }

    @Test
    public void aBannerPictureOpensInThePhotoViewer() {
        Robo.start();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_tab_three);
        // The home tab builds its banner views asynchronously, so the test waits for the first
        // clkview. Among all the views found, only the one tagged Integer 1 is clicked.
        Robo.waitFor(() -> main.findViewById(R.id.clkview) != null);
        List<View> banners = new ArrayList<>();
        collectClickViews(main.getWindow().getDecorView(), banners);
        for (View banner : banners) {
            if (Integer.valueOf(1).equals(banner.getTag())) {
                banner.performClick();
            }
        }
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives a list holding only the clicked banner's image path.
        assertEquals(List.of("/files/banner2.jpg"), viewer.getStringArrayListExtra("key_list"));
    }

    /**
     * A depth-first walk that gathers every view whose id is clkview, the root included. The
     * instanceof check in the loop condition ends the loop at once for views that are not
     * ViewGroups.
     */
    private static void collectClickViews(View root, List<View> found) {
        if (root.getId() == R.id.clkview) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            collectClickViews(((ViewGroup) root).getChildAt(i), found);
        }
    }

    @Test
    public void theHelpRequestDetailOpensWithItsBean() {
        Robo.start();
        ReleaseTypeVO bean = new ReleaseTypeVO();
        bean.id = 14;
        bean.name = "打听事";
        // The help-request detail takes its ReleaseTypeVO straight from KEY_BEAN with id 14. The
        // test waits until its list holds nine rows.
        Activity help = open(new Intent(app(), PublichDetailActivity.class).putExtra("KEY_BEAN", bean));
        assertEquals("发布详情", help.getTitle().toString());
        Robo.waitFor(() -> ((RecyclerView) help.findViewById(R.id.fixview_recyclerview)).getAdapter().getItemCount() == 9);
    }
}
