package com.telvivo.side.android.yc_publish;

import static com.telvivo.side.android.yc_publish.PublishKit.click;
import static com.telvivo.side.android.yc_publish.PublishKit.dialogView;
import static com.telvivo.side.android.yc_publish.PublishKit.text;
import static com.telvivo.side.android.yc_publish.PublishKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.jd_widget.imageshowpickerview.ImageShowPickerView;
import com.telvivo.side.android.yc_publish.ui.activity.publish.HotelRecruitmentActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publishdetail.PublishDetailActivity;
import com.telvivo.side.android.yc_publish.ui.activity.publishlist.PublishListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import server.StubServer;

/** The pattern the eleven trade-ad forms share, through one of them (hotel recruitment), and each form's own rules. */
@RunWith(RobolectricTestRunner.class)
public class PublishFormTest {

    @Test
    public void publishesAnAdWithPhotosAndPlacesThatShowsInItsListAndDetail() throws Exception {
        StubServer server = PublishKit.signedIn();
        PublishKit.photo("kitchen1.png");
        PublishKit.photo("kitchen2.png");
        HotelRecruitmentActivity form = PublishKit.open(ARouter.getInstance().build("/publish/hotel_recruitment")
                .withString("title", "酒店招聘").withInt("categoryId", 2));
        assertEquals("酒店招聘", text(form, R.id.toolbar_text_center));
        assertEquals("浙江省杭州市拱墅区体育场路", text(form, R.id.hotel_recruitment_location));

        type(form, R.id.hotel_recruit_title, "湖滨饭店招聘厨师长");
        type(form, R.id.hotel_recruit_name, "湖滨饭店");
        click(form, R.id.hotel_recruit_location);
        PublishKit.pickPlace(form, 1);
        assertEquals("浙江省杭州市拱墅区武林武林广场1号", text(form, R.id.hotel_recruit_location));
        click(form, R.id.select_hotelrecruitment_location);
        PublishKit.pickPlace(form, 0);
        type(form, R.id.hotel_recruit_phone, "13912345678");
        type(form, R.id.hotel_recruit_des, "五年以上经验");
        ImageShowPickerView picker = form.findViewById(R.id.hotel_recruit_view);
        PublishKit.pickPhotos(form, picker, "kitchen1.png", "kitchen2.png");
        assertEquals(2, picker.getDataList().size());

        click(form, R.id.hotel_recruitment_submit);
        dialogView(R.id.go_to_publish);

        JsonObject ad = last(server);
        assertEquals("2", ad.get("categoryId").getAsString());
        assertEquals("13912345678", ad.get("phone").getAsString());
        assertEquals("{\"hotelName\":\"湖滨饭店\",\"hotelAddress\":\"浙江省杭州市拱墅区武林武林广场1号\"}",
                ad.get("content").getAsString());
        assertEquals("拱墅区", ad.get("area").getAsString());
        String[] photos = ad.get("listPicDetails").getAsString().split(",");
        assertEquals(2, photos.length);
        try (InputStream in = new URL(photos[0]).openStream()) {
            assertEquals(0x89, in.read());
        }

        PublishListActivity list = PublishKit.open(ARouter.getInstance().build("/publish/listdate")
                .withString("categoryName", "酒店招聘").withInt("categoryId", 2));
        RecyclerView rows = list.findViewById(R.id.publish_list_recycle);
        Robo.waitFor(() -> rows.getAdapter() != null);
        PublishKit.tapRow(rows, 0);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("湖滨饭店招聘厨师长", ((android.widget.TextView) first.findViewById(R.id.list_title_tv)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.two_img_layout).getVisibility());

        PublishDetailActivity detail = PublishKit.started(null);
        Robo.waitFor(() -> !text(detail, R.id.detail_title).isEmpty());
        assertEquals("湖滨饭店招聘厨师长", text(detail, R.id.detail_title));
        assertEquals("湖滨饭店", text(detail, R.id.hotel_recruit_detail_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_banner).getVisibility());
        assertFalse(detail.findViewById(R.id.cook_applyjob_detail_layout).isShown());
        click(detail, R.id.detail_submit_button);
        assertTrue(PublishKit.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.TextView.class,
                "拨打13912345678?") != null);
    }

    private static JsonObject last(StubServer server) {
        return server.data.getAsJsonArray("ads").get(server.data.getAsJsonArray("ads").size() - 1).getAsJsonObject();
    }
}
