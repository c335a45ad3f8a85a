/*
 * Screen where the user types a six-digit SMS code, either to log in or to bind a phone number,
 * depending on LoginType. afterViews masks the phone number for display and asks the presenter for
 * a code. The presenter calls back into the SmsCodeView methods: CodeDate stores a value that is
 * sent back with the entered code, countingDown runs the resend timer and countEnd stops it. After
 * a successful login or bind, BindCity picks the next route. The countdown disposable is shared
 * with countEnd through the countTag request tag.
 */
package com.telvivo.side.android.jd_user.ui.activity.login;

import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvivo.side.android.jd_core.common.BaseApplication;
import com.telvivo.side.android.jd_core.http.token.Token;
import com.telvivo.side.android.jd_core.ui.activity.BaseMvpActivity;
import com.telvivo.side.android.jd_core.utils.SPUtil;
import com.telvivo.side.android.jd_core.utils.StatusBarUtil;
import com.telvivo.side.android.jd_core.utils.StringUtils;
import com.telvivo.side.android.jd_core.utils.ToastUtil;
import com.telvivo.side.android.jd_user.R;
import com.telvivo.side.android.jd_user.R2;
import com.telvivo.side.android.jd_user.iview.SmsCodeView;
import com.telvivo.side.android.jd_user.presenter.SmsCodePresenter;
import com.telvivo.side.android.jd_user.service.bean.BindBean;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tuo.customview.VerificationCodeView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SmsCodeActivity extends BaseMvpActivity<SmsCodePresenter> implements SmsCodeView, VerificationCodeView.InputCompleteListener {
    @Autowired
    String phoneNum;
    @Autowired
    int LoginType;
    @BindView(R2.id.verification_code)

    VerificationCodeView verification_code;
    @BindView(R2.id.sms_phone_tv)
    TextView sms_phone_tv;
    @BindView(R2.id.resend_code_tv)
    TextView resend_code_tv;

    /**
     * Stays empty until the presenter calls CodeDate, and is sent with every login or bind request
     * made from inputComplete.
     */
    private String date ="";
    @Override
    public void afterViews() {
        // mPresenter must be assigned before getCode below, because getCode calls into it.
        mPresenter = new SmsCodePresenter(this);
        mPresenter.mView=this;
        StatusBarUtil.setStatusBarDarkTheme(mActivity, true);

        //138****0000
        String newPhone = phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // The regex needs eleven consecutive digits, so "13812345678" shows as "138****5678", and
        // a string with no such run is shown unchanged.
        sms_phone_tv.setText(newPhone);


        initVerificationCode();
        getCode();

    }

    /**
     * LoginType 1 asks for a register code, and any other value, including the default 0, asks for
     * the bind code.
     */
    public void getCode(){
        if (LoginType == 1)
        mPresenter.GetRegisterCode(phoneNum);
        else
            mPresenter.BindWxCode(phoneNum);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_smscode_layout;
    }

    /**
     * The same tag is passed to setRequestTag when the countdown subscribes and to cancelRequest
     * in countEnd, so countEnd can stop the running timer.
     */
    String countTag = "user_login_countingdown";

    @OnClick(R2.id.resend_code_tv)
    public void resend_code_tv() {
        getCode();
    }

    public void initVerificationCode() {
        verification_code.getEditText();
        // Focus plus the always-visible soft input mode opens the keyboard as soon as the screen
        // appears.
        verification_code.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        //设置输入完成监听
        verification_code.setInputCompleteListener(this);
    }


    @Override
    public void inputComplete() {
        // Requests are sent only when the content reaches six characters, and only for LoginType 1
        // or 2, so any other type does nothing.
        if (verification_code.getInputContent().length() == 6) {
            if (LoginType == 1) {
                // Without a location, the fixed city code "000000" is sent instead.
                if (getLocation() != null)
                    mPresenter.SmsLogin(phoneNum, getLocation().CityCode, verification_code.getInputContent(), date);
                else
                    mPresenter.SmsLogin(phoneNum, "000000", verification_code.getInputContent(), date);
            }else if (LoginType == 2){
                mPresenter.BindSmsPhoneLogin(phoneNum, verification_code.getInputContent(), date);
            }
        }
    }

    @Override
    public void deleteContent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean countingDown(int minute) {
        try {
            // The resend button stays disabled for the whole countdown, and a minute value below 1
            // re-enables it at once and returns false without starting a timer.
            RxView.enabled(resend_code_tv).accept(false);
            if (minute < 1) {
                RxView.enabled(resend_code_tv).accept(true);
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        // The timer emits the tick numbers 0, 1, 2 and so on, one per second, and take(minute)
        // keeps only the first minute of them. With minute = 3, the ticks 0, 1 and 2 map to 2, 1
        // and 0, so the last emission is 0.
        observable = Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())//延时1秒，周期1秒
                .take(minute)//求第×秒
                .map(new Function<Long, Long>() {//做变成，因为第一次是从0开始，所以需要+1
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return minute - (aLong + 1);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observer = new Observer<Long>() {
            @Override
            public void onSubscribe(final Disposable d) {
                setRequestTag(countTag, d);
            }

            @Override
            public void onNext(Long aLong) {
                try {
                    // The final value 0 re-enables the button and restores the resend label, and
                    // every earlier value shows the seconds left in brackets.
                    if (aLong==0){
                        RxView.enabled(resend_code_tv).accept(true);
                        RxTextView.text(resend_code_tv).accept("重新发送");
                    }else
                        RxTextView.text(resend_code_tv).accept("(" + aLong + "秒)");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only shown as a toast, and the button stays disabled.
                ToastUtil.ToastMsg(SmsCodeActivity.this, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribe(observer);
        return true;
    }


    Observer<Long> observer;
    Observable<Long> observable;

    @Override
    public boolean countEnd(String code) {
        // An empty code returns false and leaves the timer running. A non-empty code is shown as a
        // toast, the timer is cancelled and the button is reset.
        if (StringUtils.isNotEmpty(code)){
            ToastUtil.ToastMsg(this,code);
            try {
                cancelRequest(countTag);
                RxView.enabled(resend_code_tv).accept(true);
                RxTextView.text(resend_code_tv).accept("重新发送");
            } catch (Exception e) {
                ToastUtil.ToastMsg(this, e.getMessage());
            }
            return true;
        }
        return false;
    }

    @Override
    public void SmsLogin() {
        // A successful SMS login moves on to the presenter's BindCity step, and its result arrives
        // in BindCity(boolean).
        mPresenter.BindCity();
    }

    @Override
    public void BindCity(boolean isComplete) {
        // When isComplete is true the app goes to /home/main, and otherwise it goes to
        // /user/perfect_user so the user can fill in the missing details.
        if (isComplete){
            ARouter.getInstance().build("/home/main").navigation();
        }else {
            ARouter.getInstance().build("/user/perfect_user").navigation();
        }
    }

    @Override
    public void bindPhone(BindBean bindBean) {
        // The current token is updated with the new access token and saved under "token" before
        // BindCity runs, so later requests see the new value.
        Token token = getToken();
        token.accessToken = bindBean.token;
        SPUtil.put(BaseApplication.context,"token",token);
        mPresenter.BindCity();
    }

    @Override
    public void CodeDate(String date) {
        this.date = date;
    }


}
