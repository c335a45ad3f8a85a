/*
 * Robolectric tests drive the wallet against a stub server. They cover the balance on the main
 * screen's fourth tab, a first withdrawal that forces adding a bank card, picking that card, and
 * the balance and record lists that result. They also check amount validation on the withdrawal
 * screen, a refusal by the server after the stored balance drops, and editing a card. Each test
 * starts its own server with Robo.start and signs in through MineTabScreensTest.signIn. The user
 * JsonObject that signIn returns is the server's live record, so the asserts both read it and
 * change it. The helpers row and saveCard find list items by their visible text and run the card
 * form until it finishes.
 */
package com.telvivo.side.android.activity;

import static com.telvivo.side.android.activity.LoginModuleActivityTest.click;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.open;
import static com.telvivo.side.android.Robo.text;
import static com.telvivo.side.android.Robo.type;
import static com.telvivo.side.android.activity.LoginModuleActivityTest.waitForToast;
import static com.telvivo.side.android.activity.MainActivityTest.text;
import static com.telvivo.side.android.activity.MainActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.telvivo.side.android.R;
import com.telvivo.side.android.Robo;
import com.telvivo.side.android.utils.AccountUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WalletTest {

    /** The list row (the RecyclerView's child) showing this text. */
    static View row(Activity activity, String text) {
        // Waits first, because lists fill in asynchronously and the text may not be on screen yet.
        waitForText(activity, text);
        View view = text(activity.getWindow().getDecorView(), text);
        // Climbing stops at the ancestor whose parent is the RecyclerView, so the caller gets the
        // item view the adapter bound, with its click handler and its child views such as
        // R.id.sysContent, and not the inner TextView that matched.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Adds (or edits) the card on the bank-card screen that the intent opens, from the list's row showing rowText. */
    private static void saveCard(Activity cards, String rowText, String bank, String number, String holder) {
        row(cards, rowText).performClick();
        // The row click on the list must start the form; open builds that activity from the intent
        // the list recorded as started.
        Activity form = open(shadowOf(cards).getNextStartedActivity());
        type(form, R.id.et_card_name, bank);
        type(form, R.id.et_card_number, number);
        type(form, R.id.et_user_name, holder);
        click(form, R.id.fl_submit);
        waitForToast("添加成功");
        // The form only finishes after a save, so the list behind it can show the new card;
        // callers then wait for the card number there.
        assertTrue(form.isFinishing());
    }

    @Test
    public void aWithdrawalToTheChosenCardLowersTheBalanceAndShowsInTheRecords() {
        StubServer server = Robo.start();
        JsonObject user = MineTabScreensTest.signIn(server);
        // setup runs create, start and resume; the controller is kept so the test can later call
        // pause and resume to make the screen reload.
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = mainScreen.get();
        click(main, R.id.tv_tab_four);
        // 88.5 is the seeded balance; every later amount follows from it: 88.5 − 20 = 68.5, and
        // the two credits 50.00 + 38.50 = 88.5.
        waitForText(main, "88.5");
        click(main, R.id.ll_mine_wallet);
        ActivityController<MineWalletActivity> walletScreen =
                Robolectric.buildActivity(MineWalletActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity first = walletScreen.get();
        assertEquals("钱包", first.getTitle().toString());
        Robo.waitFor(() -> "88.5".equals(text(first, R.id.tv_money)));

        // no card yet: withdrawing leads to the bank cards, where one is added
        click(first, R.id.ll_take_cash);
        // With no card saved yet, take-cash starts the bank-card list instead of the withdrawal
        // form.
        Activity cards = open(shadowOf(first).getNextStartedActivity());
        assertEquals("银行卡", cards.getTitle().toString());
        saveCard(cards, "请添加银行卡", "招商银行", "6225880112341234", "李明");
        waitForText(cards, "6225880112341234");
        // has_bank on the server user becomes 1 after the save; the next wallet instance depends
        // on this to open the withdrawal form.
        assertEquals(1, user.get("has_bank").getAsInt());

        // back in the wallet (opened again), withdrawing opens the form
        first.finish();
        click(main, R.id.ll_mine_wallet);
        // A fresh wallet instance is built so it loads the user again, now with a card.
        walletScreen = Robolectric.buildActivity(MineWalletActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Activity wallet = walletScreen.get();
        Robo.waitFor(() -> "88.5".equals(text(wallet, R.id.tv_money)));
        click(wallet, R.id.ll_take_cash);
        Activity take = open(shadowOf(wallet).getNextStartedActivity());
        assertEquals("提现", take.getTitle().toString());
        Robo.waitFor(() -> "88.5".equals(text(take, R.id.tv_money)));
        type(take, R.id.et_money, "20");
        click(take, R.id.tv_submit);
        // An amount with no chosen card is refused on the screen.
        waitForToast("请选择银行卡");

        // the card is picked from the bank-card list
        click(take, R.id.ll_bank);
        Intent pick = shadowOf(take).getNextStartedActivity();
        // key_flag true opens the list as a picker: a row tap finishes the list and the card
        // appears on the withdrawal screen. Without it, as in
        // bankCardsAreEditedAndAFailedListStillOffersToAddOne, a tap opens the edit form.
        assertTrue(pick.getBooleanExtra("key_flag", false));
        Activity picker = open(pick);
        row(picker, "招商银行").performClick();
        assertTrue(picker.isFinishing());
        // The label joins the bank name and the full card number with one space.
        assertEquals("招商银行 6225880112341234", text(take, R.id.tv_bank));

        click(take, R.id.tv_submit);
        // Success is shown in a dialog; the check needs it to be the latest dialog, showing, and
        // holding the message text.
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现申请已提交") != null);
        Robo.waitFor(() -> "68.5".equals(text(take, R.id.tv_money)));
        // The server record drops by the same 20: 88.5 − 20 = 68.5.
        assertEquals(68.5, user.get("money").getAsDouble(), 0.001);

        // Pausing and resuming each screen makes it reload, so both show 68.5 without being
        // recreated.
        walletScreen.pause().resume();
        Robo.waitFor(() -> "68.5".equals(text(wallet, R.id.tv_money)));
        mainScreen.pause().resume();
        waitForText(main, "68.5");

        click(wallet, R.id.ll_consume_record);
        Activity records = open(shadowOf(wallet).getNextStartedActivity());
        assertEquals("提现记录", records.getTitle().toString());
        // The row names the card's bank and the last four digits of 6225880112341234, which are
        // 1234, plus a pending status; the amount is negative with two decimals.
        View withdrawal = row(records, "提现至招商银行(尾号1234)，审核中");
        assertEquals("-20.00", ((TextView) withdrawal.findViewById(R.id.sysContent)).getText().toString());

        click(wallet, R.id.ll_wallet_mgr);
        Activity money = open(shadowOf(wallet).getNextStartedActivity());
        assertEquals("钱包记录", money.getTitle().toString());
        // The money records hold the two seeded red-packet credits, which add up to the starting
        // 88.5.
        assertEquals("+50.00", ((TextView) row(money, "领取红包：开业红包2").findViewById(R.id.sysContent)).getText().toString());
        assertEquals("+38.50", ((TextView) row(money, "领取红包：开业红包1").findViewById(R.id.sysContent)).getText().toString());
    }

    @Test
    public void theAmountIsCheckedAgainstTheBalanceHereAndOnTheServer() {
        StubServer server = Robo.start();
        JsonObject user = MineTabScreensTest.signIn(server);
        // Puts a card for user 1 straight into the server's halfa_banks, so this test skips the
        // add form.
        JsonObject card = new JsonObject();
        card.addProperty("user_id", 1);
        card.addProperty("name", "工商银行");
        card.addProperty("cardNo", "6222020200001111");
        card.addProperty("username", "李明");
        server.data.getAsJsonArray("halfa_banks").add(card);
        Activity take = Robolectric.buildActivity(TakeCashActivity.class).setup().get();
        Robo.waitFor(() -> "88.5".equals(text(take, R.id.tv_money)));
        click(take, R.id.ll_bank);
        // The card is picked first, so that every later refusal comes from the amount alone.
        row(open(shadowOf(take).getNextStartedActivity()), "工商银行").performClick();

        click(take, R.id.tv_submit);
        waitForToast("请输入提现金额");
        // An empty amount has its own message; "0" and "." both get the "wrong amount" toast.
        // reset clears the latest toast so the next wait sees a new one.
        for (String wrong : new String[]{"0", "."}) {
            type(take, R.id.et_money, wrong);
            click(take, R.id.tv_submit);
            waitForToast("请输入正确的金额");
            ShadowToast.reset();
        }
        // 88.51 is one cent over the 88.5 the screen loaded, so the screen rejects it before any
        // request is made.
        type(take, R.id.et_money, "88.51");
        click(take, R.id.tv_submit);
        waitForToast("余额不足");

        // spent elsewhere since the screen read it: the server refuses, nothing is recorded
        user.addProperty("money", 10);
        type(take, R.id.et_money, "50");
        ShadowToast.reset();
        click(take, R.id.tv_submit);
        waitForToast("余额不足");
        assertEquals(10, user.get("money").getAsDouble(), 0.001);
        // The refusal must leave the balance at 10, add no halfa_cash_log entry and show no
        // success dialog.
        assertEquals(0, server.data.getAsJsonArray("halfa_cash_log").size());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bankCardsAreEditedAndAFailedListStillOffersToAddOne() {
        StubServer server = Robo.start();
        MineTabScreensTest.signIn(server);
        // Built without extras, so the list is not in picker mode and a row tap edits the card.
        Activity cards = Robolectric.buildActivity(BankcardMgrActivity.class).setup().get();
        saveCard(cards, "请添加银行卡", "招商银行", "6225880112341234", "李明");
        waitForText(cards, "6225880112341234");

        // tapping the card edits it
        row(cards, "招商银行").performClick();
        Intent edit = shadowOf(cards).getNextStartedActivity();
        Activity form = open(edit);
        // The edit form is the add form under another title, with the stored values filled in.
        assertEquals("编辑银行卡", form.getTitle().toString());
        assertEquals("6225880112341234", text(form, R.id.et_card_number));
        // Each field is cleared in turn and then restored: bank name, card number, holder name.
        // Each empty field gets its own toast.
        type(form, R.id.et_card_name, "");
        click(form, R.id.fl_submit);
        waitForToast("银行名称不能为空");
        type(form, R.id.et_card_name, "建设银行");
        type(form, R.id.et_card_number, "");
        click(form, R.id.fl_submit);
        waitForToast("银行卡号不能为空");
        type(form, R.id.et_card_number, "6217000011112222");
        type(form, R.id.et_user_name, "");
        click(form, R.id.fl_submit);
        waitForToast("姓名不能为空");
        type(form, R.id.et_user_name, "李明");
        click(form, R.id.fl_submit);
        // A successful edit shows the same toast as an add.
        waitForToast("添加成功");
        waitForText(cards, "建设银行");
        // halfa_banks still holds one entry, so the edit changed the card in place rather than
        // adding a second.
        assertEquals(1, server.data.getAsJsonArray("halfa_banks").size());

        // signed out on the server: the list fails, and its row still leads to adding a card
        AccountUtil.getInstance().setToken("expired");
        Activity again = Robolectric.buildActivity(BankcardMgrActivity.class).setup().get();
        waitForToast("请先登录");
        // Even after that failure the list shows the add row, and tapping it starts
        // BankcardAddActivity.
        row(again, "请添加银行卡").performClick();
        assertEquals(BankcardAddActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
