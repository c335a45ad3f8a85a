/*
 * Shows and edits the user's own profile: avatar, nickname, account phone and contact number.
 * loadData asks the appointer for the profile, and the reply fills the views in respUserInfoBean.
 * Nickname and contact number are edited in a separate text screen launched for a result, and the
 * returned text is sent with the other field null; respOwnInfo then updates the labels. The avatar
 * is picked or shot through the photo dialog, the compressed file is uploaded, and
 * respUpdateOwnInfoImg shows that local file once the server confirms.
 */
package com.telvivo.side.android.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.base.lib.base.BaseTakePhotoFragment;
import com.telvivo.base.lib.dialog.TakePhotoDialog;
import com.telvivo.base.lib.utils.TakePhotoHelper;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.AppPageDispatch;
import com.telvivo.side.android.R;
import com.telvivo.side.android.fragment.appointer.PersonalEditAppointer;
import com.telvivo.side.android.model.UserInfoBean;
import com.telvivo.side.android.utils.ImageDisplayUtil;
import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;

public class PersonalEditFragment extends BaseTakePhotoFragment
{
    private ImageView img_avatar;
    private TextView tv_nickname;
    private TextView tv_account;
    private TextView tv_link_tel;

    PersonalEditAppointer appointer = new PersonalEditAppointer(this);
    private TakePhotoHelper helper = new TakePhotoHelper();

    private UserInfoBean userInfoBean;
    private String mToken;
    /**
     * Path of the last compressed image; it is set before the upload so respUpdateOwnInfoImg can
     * show the same file.
     */
    private String headPath;

    public static PersonalEditFragment newInstance()
    {
        return new PersonalEditFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_personal_edit, container, false);
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    protected void initView(View view)
    {
        // Tapping the avatar row opens the photo dialog.
        Views.find(view, R.id.ll_avatarPart).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showTakePhotoMenu();
            }
        });
        img_avatar = Views.find(view, R.id.img_avatar);
        tv_nickname = Views.find(view, R.id.tv_nickname);
        tv_account = Views.find(view, R.id.tv_account);
        tv_link_tel = Views.find(view, R.id.tv_link_tel);

        Views.find(view, R.id.ll_from).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The current label text is passed in as the starting value; the edited text
                // returns to onActivityResult under REQUEST_CODE_NAME.
                AppPageDispatch.beginEditTextActivity(PersonalEditFragment.this,
                        REQUEST_CODE_NAME, "昵称", tv_nickname.getText().toString(), false);
            }
        });
        Views.find(view, R.id.ll_sign).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The ll_sign row edits the contact number.
                AppPageDispatch.beginEditTextActivity(PersonalEditFragment.this,
                        REQUEST_CODE_LINK_TEL, "联系方式", tv_link_tel.getText().toString(), false);
            }
        });
    }

    /**
     * These two codes tell the two edit screens apart in onActivityResult; a result that is not
     * RESULT_OK makes no server call.
     */
    private static int REQUEST_CODE_NAME = 100;
    private static int REQUEST_CODE_LINK_TEL = 200;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_NAME)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                Bundle extras = data.getExtras();
                if (extras == null)
                    return;

                // The edited text comes back under KEY_CONTENT and is sent as the name, with the
                // contact number left null.
                String keyName = extras.getString("KEY_CONTENT");
                appointer.user_editOwnInfo(keyName, null);
            }
        } else if (requestCode == REQUEST_CODE_LINK_TEL)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                Bundle extras = data.getExtras();
                if (extras == null)
                    return;

                String keyName = extras.getString("KEY_CONTENT");
                // Here the edited text goes in the second argument, the contact number.
                appointer.user_editOwnInfo(null, keyName);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_complete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The finish action only closes the screen; each edit was already sent when it returned.
        if (item.getItemId() == R.id.action_finish)
        {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null reply shows the no-data state and leaves userInfoBean as it was; otherwise any empty
     * field is shown as an empty string.
     */
    public void respUserInfoBean(UserInfoBean bean)
    {
        if (bean == null)
        {
            visibleNoData();
            return;
        }
        this.userInfoBean = bean;

        ImageDisplayUtil.displayImage(userInfoBean.head_img, img_avatar);
        tv_nickname.setText(TextUtils.isEmpty(userInfoBean.nick_name) == true ? "" : userInfoBean.nick_name);
        tv_account.setText(TextUtils.isEmpty(userInfoBean.phone) == true ? "" : userInfoBean.phone);
        tv_link_tel.setText(TextUtils.isEmpty(userInfoBean.link_tel) == true ? "" : userInfoBean.link_tel);
    }

    @Override
    public void loadData()
    {
        appointer.user_myCenter();
    }

    @Override
    public void takeCancel()
    {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg)
    {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result)
    {
        super.takeSuccess(result);
        // showImg uses only the first image of the result.
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> list)
    {
        if (list == null || list.size() == 0)
        {
            return;
        }

        // The compressed copy is uploaded, not the original.
        headPath = list.get(0).getCompressPath();

        appointer.user_editOwnInfoImg(headPath);
    }

    private void showTakePhotoMenu()
    {
        TakePhotoDialog takePhotoDialog = new TakePhotoDialog();
        takePhotoDialog.show(getChildFragmentManager(), null);

        takePhotoDialog.setOnClickListener(new BaseDialog.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, View view, int position)
            {
                // tv_photo calls the helper with false and tv_take with true; taps on other views
                // in the dialog do nothing here.
                switch (view.getId())
                {
                    case R.id.tv_photo:
                        helper.takePhotoClick_head(getTakePhoto(), false);
                        break;
                    case R.id.tv_take:
                        helper.takePhotoClick_head(getTakePhoto(), true);
                        break;
                }
            }
        });
    }

    /**
     * The avatar is refreshed from the local headPath file rather than from a server address, so
     * headPath must still point to the uploaded file.
     */
    public void respUpdateOwnInfoImg()
    {
        showToast("头像已更新");

        Glide.with(this)
                .load(new File(headPath))
                .into(img_avatar);
    }

    /**
     * Only non-empty values replace the labels, because each edit sends just one of the two
     * fields.
     */
    public void respOwnInfo(String name, String link_tel)
    {
        showToast("编辑资料成功");

        if (!TextUtils.isEmpty(name))
        {
            tv_nickname.setText(name);
        }

        if (!TextUtils.isEmpty(link_tel))
        {
            tv_link_tel.setText(link_tel);
        }
    }
}
