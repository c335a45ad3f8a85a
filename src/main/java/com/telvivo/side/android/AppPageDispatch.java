/*
 * Static launchers for the app's screens. Most build an explicit Intent for one activity, add the
 * extras that screen reads, and hand it to the shared start helper. The extras use a small set of
 * keys: "key_id" for an int id or start index, "key_flag" for a boolean mode, "key_name" for a
 * text, "KEY_BEAN" for a model object and "key_list" for a string list. A receiving screen must
 * read the same key name. The web view launchers go through WebviewShowActivity's own
 * beginActivity, and the text editor starts from a Fragment so it can return a result.
 */
package com.telvivo.side.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telvivo.side.android.activity.*;
import com.telvivo.side.android.model.BankVO;
import com.telvivo.side.android.model.ReleaseTypeVO;

import java.util.ArrayList;

/**
 * 打开各个界面，带上它们读取的参数
 */
public class AppPageDispatch {

    /**
     * A context that is not an Activity has no task to join, so Android needs
     * FLAG_ACTIVITY_NEW_TASK there. From an Activity, the new screen goes onto the caller's task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shorthand for screens that read no extras.
     */
    private static void start(Context context, Class<?> activity) {
        start(context, new Intent(context, activity));
    }

    /** 登录（LoginModuleActivity.TYPE_LOGIN）、注册、找回密码 */
    public static void beginLoginModuleActivity(Context context, int type) {
        // The mode goes under the key "type", not one of the shared keys, so LoginModuleActivity
        // must read that exact name.
        start(context, new Intent(context, LoginModuleActivity.class).putExtra("type", type));
    }

    /** 选择位置；global：作为全局位置保存 */
    public static void anyCitySelect(Context context, boolean global) {
        // Alias that delegates to beginAMapActivity.
        beginAMapActivity(context, global);
    }

    public static void beginAMapActivity(Context context, boolean global) {
        // global is stored as the boolean "key_flag". Other launchers use the same key for their
        // own modes, so its meaning depends on the target screen.
        start(context, new Intent(context, MapActivity.class).putExtra("key_flag", global));
    }

    /** vo为null时添加，否则编辑这张卡 */
    public static void beginBankcardAddActivity(Context context, BankVO vo) {
        Intent intent = new Intent(context, BankcardAddActivity.class);
        // With a null vo no "KEY_BEAN" extra is added at all, so the card screen tells adding from
        // editing by whether that extra exists.
        if (vo != null) {
            intent.putExtra("KEY_BEAN", vo);
        }
        start(context, intent);
    }

    public static void beginBankcardMgrActivity(Context context) {
        // Opens the card list in its plain mode, with "key_flag" false.
        beginBankcardMgrActivity(context, false);
    }

    /** select：点一张卡就把它交给提现界面 */
    public static void beginBankcardMgrActivity(Context context, boolean select) {
        start(context, new Intent(context, BankcardMgrActivity.class).putExtra("key_flag", select));
    }

    /**
     * Started through the fragment, so the result comes back to that fragment's onActivityResult
     * with requestCode. The start helper is skipped here, so no NEW_TASK flag is ever added.
     */
    public static void beginEditTextActivity(Fragment fragment, int requestCode, String name, String content, boolean multiLine) {
        Intent intent = new Intent(fragment.getContext(), EditTextActivity.class)
                .putExtra("key_name", name)
                .putExtra("KEY_CONTENT", content)
                .putExtra("key_flag", multiLine);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * The amount is passed as text under "key_name", the same key EditTextActivity reads for its
     * title.
     */
    public static void beginGetRedPacketSuccessActivity(Context context, String money) {
        start(context, new Intent(context, GetRedPacketSuccessActivity.class).putExtra("key_name", money));
    }

    public static void beginInfoListActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, InfoListActivity.class).putExtra("KEY_BEAN", vo));
    }

    /**
     * infoId goes under "key_id" and repay under "key_flag"; beginPayRedPacketActivity uses the
     * same two keys.
     */
    public static void beginPayMerchantActivity(Context context, int infoId, boolean repay) {
        start(context, new Intent(context, PayMerchantActivity.class).putExtra("key_id", infoId).putExtra("key_flag", repay));
    }

    public static void beginPayRedPacketActivity(Context context, int infoId, boolean repay) {
        start(context, new Intent(context, PayRedPacketActivity.class).putExtra("key_id", infoId).putExtra("key_flag", repay));
    }

    /** 从position张看起；paths是服务器的相对路径 */
    public static void beginPhotoViewActivity(Context context, int position, ArrayList<String> paths) {
        // position goes under "key_id" and the list under "key_list". PhotoViewActivity prefixes
        // each relative path with its base image URL.
        start(context, new Intent(context, PhotoViewActivity.class).putExtra("key_id", position).putStringArrayListExtra("key_list", paths));
    }

    public static void beginPhotoViewActivity(Context context, String path) {
        // One-image shortcut: wraps path in a single-element list and starts at index 0.
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        beginPhotoViewActivity(context, 0, paths);
    }

    public static void beginWebViewDefault(Context context, String url) {
        // Passes a null title, leaving WebviewShowActivity to decide what its toolbar shows.
        WebviewShowActivity.beginActivity(context, null, url);
    }

    public static void beginWebviewActivity(Context context, String title, String url) {
        // Passes the caller's title along with the url to WebviewShowActivity's own launcher.
        WebviewShowActivity.beginActivity(context, title, url);
    }

    public static void beginAboutUsActivity(Context context) {
        // The launchers from here to beginWalletRecordActivity start screens that take no extras.
        start(context, AboutUsActivity.class);
    }

    public static void beginConsumeRecordActivity(Context context) {
        start(context, ConsumeRecordActivity.class);
    }

    public static void beginMineAuthRealnameActivity(Context context) {
        start(context, MineAuthRealnameActivity.class);
    }

    public static void beginMineCollectActivity(Context context) {
        start(context, MineCollectActivity.class);
    }

    public static void beginMinePublishActivity(Context context) {
        start(context, MinePublishActivity.class);
    }

    public static void beginMineWalletActivity(Context context) {
        start(context, MineWalletActivity.class);
    }

    public static void beginPersonalEditActivity(Context context) {
        start(context, PersonalEditActivity.class);
    }

    public static void beginSearchInfoListActivity(Context context) {
        start(context, SearchInfoListActivity.class);
    }

    public static void beginServeCenterActivity(Context context) {
        start(context, ServeCenterActivity.class);
    }

    public static void beginSettingActivity(Context context) {
        start(context, SettingActivity.class);
    }

    public static void beginTakeCashActivity(Context context) {
        start(context, TakeCashActivity.class);
    }

    public static void beginWalletRecordActivity(Context context) {
        start(context, WalletRecordActivity.class);
    }

    /**
     * Each detail launcher passes the item id as an int under "key_id", the key these screens
     * share.
     */
    public static void beginFreeRiderDetailActivity(Context context, int id) {
        start(context, new Intent(context, FreeRiderDetailActivity.class).putExtra("key_id", id));
    }

    public static void beginJobHunterDetailActivity(Context context, int id) {
        start(context, new Intent(context, JobHunterDetailActivity.class).putExtra("key_id", id));
    }

    public static void beginMarchCheckDetailActivity(Context context, int id) {
        start(context, new Intent(context, MarchCheckDetailActivity.class).putExtra("key_id", id));
    }

    public static void beginMarchDiscountDetailActivity(Context context, int id) {
        start(context, new Intent(context, MarchDiscountDetailActivity.class).putExtra("key_id", id));
    }

    public static void beginMarchRecruitDetailActivity(Context context, int id) {
        start(context, new Intent(context, MarchRecruitDetailActivity.class).putExtra("key_id", id));
    }

    public static void beginMarchTransferDetailActivity(Context context, int id) {
        start(context, new Intent(context, MarchTransferDetailActivity.class).putExtra("key_id", id));
    }

    public static void beginNoseyDetailActivity(Context context, int id) {
        start(context, new Intent(context, NoseyDetailActivity.class).putExtra("key_id", id));
    }

    public static void beginOtherDetailActivity(Context context, int id) {
        start(context, new Intent(context, OtherDetailActivity.class).putExtra("key_id", id));
    }

    public static void beginRedPacketDetailActivity(Context context, int id) {
        start(context, new Intent(context, RedPacketDetailActivity.class).putExtra("key_id", id));
    }

    public static void beginRentHouseDetailActivity(Context context, int id) {
        start(context, new Intent(context, RentHouseDetailActivity.class).putExtra("key_id", id));
    }

    public static void beginUsedCarDetailActivity(Context context, int id) {
        start(context, new Intent(context, UsedCarDetailActivity.class).putExtra("key_id", id));
    }

    public static void beginUsedGoodsDetailActivity(Context context, int id) {
        start(context, new Intent(context, UsedGoodsDetailActivity.class).putExtra("key_id", id));
    }

    public static void beginUsedHouseDetailActivity(Context context, int id) {
        start(context, new Intent(context, UsedHouseDetailActivity.class).putExtra("key_id", id));
    }

    /**
     * Each publish launcher passes the chosen ReleaseTypeVO under "KEY_BEAN", the same key
     * beginInfoListActivity uses for its ReleaseTypeVO.
     */
    public static void beginPublishRedPacketActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishRedPacketActivity.class).putExtra("KEY_BEAN", vo));
    }

    public static void beginPublishMarchRecruitActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishMarchRecruitActivity.class).putExtra("KEY_BEAN", vo));
    }

    public static void beginPublishMarchDiscountActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishMarchDiscountActivity.class).putExtra("KEY_BEAN", vo));
    }

    public static void beginPublishMarchTransferActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishMarchTransferActivity.class).putExtra("KEY_BEAN", vo));
    }

    public static void beginPublishMarchCheckActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishMarchCheckActivity.class).putExtra("KEY_BEAN", vo));
    }

    public static void beginPublishFreeRiderActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishFreeRiderActivity.class).putExtra("KEY_BEAN", vo));
    }

    public static void beginPublishJobHunterActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishJobHunterActivity.class).putExtra("KEY_BEAN", vo));
    }

    public static void beginPublishUsedGoodsActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishUsedGoodsActivity.class).putExtra("KEY_BEAN", vo));
    }

    public static void beginPublishUsedCarActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishUsedCarActivity.class).putExtra("KEY_BEAN", vo));
    }

    public static void beginPublishRentHouseActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishRentHouseActivity.class).putExtra("KEY_BEAN", vo));
    }

    public static void beginPublishUsedHouseActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishUsedHouseActivity.class).putExtra("KEY_BEAN", vo));
    }

    public static void beginPublishNoseyActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishNoseyActivity.class).putExtra("KEY_BEAN", vo));
    }

    /**
     * Opens PublishOtherActivity with the ReleaseTypeVO under "KEY_BEAN", like the publish
     * launchers above.
     */
    public static void beginPublishOhterActivity(Context context, ReleaseTypeVO vo) {
        start(context, new Intent(context, PublishOtherActivity.class).putExtra("KEY_BEAN", vo));
    }
}
