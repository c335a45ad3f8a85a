/*
 * Edits the seeded merchant's shop info: the shop name loads from the server, submitting with no
 * picture is refused, and a picture, a new name and a place are then supplied. After a successful
 * submit, the test reads the server's saved shop record to check the name, the address and the
 * uploaded icon URL. Finally the success dialog's button closes the screen.
 */
package com.telvivo.side.android.yc_publish;

import static com.telvivo.side.android.yc_publish.PublishKit.click;
import static com.telvivo.side.android.Robo.dialogView;
import static com.telvivo.side.android.Robo.text;
import static com.telvivo.side.android.Robo.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.yc_publish.ui.activity.publishdetail.MerchantsInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Editing my shop's info. */
@RunWith(RobolectricTestRunner.class)
public class MerchantsInfoTest {

    @Test
    public void editsMyShopWithItsPictureAndPlace() throws Exception {
        StubServer server = PublishKit.signedIn("t-13800000002");  // the seeded merchant
        // Prepares the file named shop.png that pickPhotos chooses below.
        Robo.photo("shop.png");
        MerchantsInfoActivity shop = PublishKit.open(ARouter.getInstance().build("/publish/merchants_edit"));
        Robo.waitFor(() -> !text(shop, R.id.merchants_edit_name).isEmpty());
        assertEquals("商家信息", text(shop, R.id.toolbar_text_center));
        assertEquals("老李海鲜酒楼", text(shop, R.id.merchants_edit_name));

        click(shop, R.id.merchants_edit_submit);
        // The picture is checked first, so a submit with no picture stops here with this toast.
        assertEquals("商家图片不能为空", ShadowToast.getTextOfLatestToast());
        PublishKit.pickPhotos(shop, shop.findViewById(R.id.merchants_edit_view), "shop.png");
        type(shop, R.id.merchants_edit_name, "老李海鲜大酒楼");
        click(shop, R.id.merchants_edit_location);
        // The place picked here gives the shop address checked against the saved record below.
        PublishKit.pickPlace(shop, 1);
        click(shop, R.id.merchants_edit_submit);
        dialogView(R.id.go_to_publish);

        // Every dialog shown so far must be either closed or not the "提交中.." wait dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {  // the wait dialog is gone
            assertTrue(!d.isShowing() || Robo.find(d.getWindow().getDecorView(), TextView.class, "提交中..") == null);
        }
        JsonObject saved = null;
        // Scans the shops for the one with userId 2 and stops at the first match; if none matches,
        // JsonArray.get throws once the index runs past the end.
        for (int i = 0; saved == null; i++) {
            JsonObject s = server.data.getAsJsonArray("shops").get(i).getAsJsonObject();
            saved = s.get("userId").getAsInt() == 2 ? s : null;
        }
        assertEquals("老李海鲜大酒楼", saved.get("shopName").getAsString());
        assertEquals("浙江省杭州市拱墅区武林武林广场1号", saved.get("shopAddress").getAsString());
        // The icon must point at the stub server's files path, which shows the picture was
        // uploaded before the shop was saved.
        assertTrue(saved.get("shopIcon").getAsString().startsWith(server.baseUrl() + "files/"));
        dialogView(R.id.go_to_publish).performClick();
        assertTrue(shop.isFinishing());
    }
}
