/*
 * Loads pages of the account statement from the wallet service for a StatementView. getStatement
 * and LoadStatement make the same call with the same page argument and the same "getStatement"
 * tag. They differ only in which view callback gets the result: StatementDate or LoadMoreDate.
 * Errors are printed, toasted on the host activity and reported to the view by that tag.
 */
package com.telvivo.side.android.jd_user.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.side.android.jd_core.http.convert.YcLocalResponseTransformer;
import com.telvivo.side.android.jd_core.presenter.BasePresenter;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.iview.StatementView;
import com.telvivo.side.android.jd_user.service.bean.StatementBean;
import com.telvivo.side.android.jd_user.service.impl.WalletImpl;
import com.telvivo.side.android.jd_user.service.services.WalletService;

public class StatementPresenter extends BasePresenter<StatementView> {
    /**
     * Host activity, used only as the toast context.
     */
    private AppCompatActivity mcontext;
    private WalletService walletService;

    public StatementPresenter(AppCompatActivity context) {
        this.mcontext = context;
        walletService = new WalletImpl();
    }

    /**
     * 账户流水
     *
     * @param page
     */
    public void getStatement(int page) {
        // The page number is passed through unchanged; any paging arithmetic is left to the
        // caller.
        walletService.getStatement(page)
                .compose(new YcLocalResponseTransformer<StatementBean>())
                .doOnSubscribe(disposable -> {
                    mView.setRequestTag("getStatement", disposable);
                })
                .subscribe(date -> {
                    mView.StatementDate(date);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getStatement");
                });
    }

    public void LoadStatement(int page) {
        walletService.getStatement(page)
                .compose(new YcLocalResponseTransformer<StatementBean>())
                .doOnSubscribe(disposable -> {
                    // Shares the "getStatement" tag with getStatement, so both requests are
                    // registered and cancelled under one key.
                    mView.setRequestTag("getStatement", disposable);
                })
                .subscribe(date -> {
                    mView.LoadMoreDate(date);
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.ToastMsg(mcontext, throwable.getMessage());
                    mView.cancelRequest("getStatement");
                });
    }
}
