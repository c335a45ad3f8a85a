/*
 * Lets the user pick up to three images, each by camera or from the gallery, and submit their
 * paths for real-name verification. Each image view sets mtype to its slot index (0, 1 or 2)
 * before opening the photo menu. When the base class delivers a result to takeSuccess, addImage
 * stores the first compressed path in the slot that mtype names and shows a thumbnail there. mtype
 * is shared state, so the slot written is whichever view was tapped last before the result
 * arrived. Submitting requires slots 0 and 1; slot 2 may still be null when all three paths go to
 * the appointer.
 */
package com.telvivo.side.android.fragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvivo.base.lib.base.BaseDialog;
import com.telvivo.base.lib.base.BaseTakePhotoFragment;
import com.telvivo.base.lib.dialog.TakePhotoDialog;
import com.telvivo.base.lib.utils.ImageUtils;
import com.telvivo.base.lib.utils.TakePhotoHelper;
import com.telvivo.base.lib.utils.Views;
import com.telvivo.side.android.R;
import com.telvivo.side.android.fragment.appointer.MineAuthRealnameAppointer;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;
import java.util.List;

public class MineAuthRealnameFragment extends BaseTakePhotoFragment {
    public static MineAuthRealnameFragment newInstance(){
        return new MineAuthRealnameFragment();
    }

    /**
     * Created once per fragment instance and given this fragment; the submit button is its only
     * caller here.
     */
    private MineAuthRealnameAppointer appointer = new MineAuthRealnameAppointer(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the base class's onCreateView overload
        // takes the ready view and decides what is returned.
        View view = inflater.inflate(R.layout.fragment_mine_auth_real_name, container, false);
        return super.onCreateView(inflater, view, savedInstanceState);
    }

    private ImageView img_act_realname_zhenmian;
    private ImageView img_act_realname_fangmian;
    private ImageView img_act_realname_zhizhao;

    @Override
    protected void initView(View view) {
        img_act_realname_zhenmian = (ImageView) Views.find(view, R.id.img_act_realname_zhenmian);
        img_act_realname_fangmian = (ImageView) Views.find(view, R.id.img_act_realname_fangmian);
        img_act_realname_zhizhao = (ImageView) Views.find(view, R.id.img_act_realname_zhizhao);
        // Each of the three listeners records its slot before opening the menu; addImage reads
        // that slot later, when the photo result comes back.
        img_act_realname_zhenmian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtype=0;
                showTakePhotoMenu();
            }
        });
        img_act_realname_fangmian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtype=1;
                showTakePhotoMenu();
            }
        });
        img_act_realname_zhizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtype=2;
                showTakePhotoMenu();
            }
        });
        // Slots 0 and 1 are checked in that order, so only the first missing one is reported; slot
        // 2 is optional and may be passed on as null.
        Views.find(view, R.id.act_mine_realname_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(img0)) {
                    showToast("请上传身份证正面");
                    return;
                }
                if (TextUtils.isEmpty(img1)) {
                    showToast("请上传身份证反面");
                    return;
                }
                appointer.user_auth(img0, img1, img2);
            }
        });
    }

    /**
     * One helper is shared by every menu click; it builds the camera or gallery request on the
     * base class's TakePhoto instance.
     */
    private TakePhotoHelper helper = new TakePhotoHelper();

    //定义选类型 0 正面 1反图 2营业执照 默认0
    private int mtype;


    /**
     * Nothing to load; the screen starts with no images until the user picks them.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void takeSuccess(TResult result) {
        // The base handling runs first, then the returned images are shown.
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Collects the compressed path of each image in result order; a null or empty list returns
     * early and leaves every slot unchanged.
     */
    private void showImg(ArrayList<TImage> image) {
        if (image == null || image.size() == 0) {
            return;
        }
        List<String> listUrl = new ArrayList<>();
        for (TImage image1 : image) {
            listUrl.add(image1.getCompressPath());
        }
        addImage(listUrl);
    }

    /**
     * Only the first path is used even if several arrive: with mtype 1 and paths [a, b], img1
     * becomes a and b is dropped. A later pick for the same slot overwrites the earlier path and
     * thumbnail, and an mtype outside 0 to 2 changes nothing.
     */
    private void addImage(List<String> listUrl) {
        if (listUrl == null || listUrl.size() == 0) {
            return;
        }
        if (mtype == 0) {
            img0 = listUrl.get(0);
            Bitmap bm = ImageUtils.generateThumbnail(img0, 4);
            img_act_realname_zhenmian.setImageBitmap(bm);
        }
        else if (mtype == 1) {
            img1 = listUrl.get(0);
            Bitmap bm = ImageUtils.generateThumbnail(img1, 4);
            img_act_realname_fangmian.setImageBitmap(bm);
        }
        else if (mtype == 2) {
            img2 = listUrl.get(0);
            Bitmap bm = ImageUtils.generateThumbnail(img2, 4);
            img_act_realname_zhizhao.setImageBitmap(bm);
        }
    }

    /**
     * A new dialog is shown on each tap. The camera option calls takePhotoClick_common with true,
     * the gallery option calls takePhotoClick_multi with 1, and clicks on any other view in the
     * dialog do nothing.
     */
    private void showTakePhotoMenu() {
        TakePhotoDialog dialog = new TakePhotoDialog();
        dialog.show(getChildFragmentManager(), null);
        dialog.setOnClickListener(new BaseDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, View v, int which) {
                switch (v.getId()) {
                    case R.id.tv_take:
                        helper.takePhotoClick_common(getTakePhoto(), true);
                        break;
                    case R.id.tv_photo:
                        helper.takePhotoClick_multi(getTakePhoto(), 1);
                        break;
                }
            }
        });
    }

    /**
     * Chosen image path per slot, null until picked; img0 and img1 gate submission.
     */
    private String img0;
    private String img1;
    private String img2;

    /**
     * Shows a submitted-for-review toast and finishes the hosting activity; getActivity() is only
     * non-null while the fragment is attached, so this has to run then.
     */
    public void respUserAuth() {
        showToast("已提交审核");
        getActivity().finish();
    }
}
