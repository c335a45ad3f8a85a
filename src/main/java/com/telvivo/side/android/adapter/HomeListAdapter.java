/*
 * Binds each home feed record to a row. convert sets the text fields and loads the publisher
 * avatar through Glide, then splits the comma-separated picture string and counts the pieces. The
 * count decides which one of the three image layouts is visible, and the first ImageViews of that
 * layout are filled. The creation time is shown as formatted by TimeCorculate.TimeUtils.
 */
package com.telvivo.side.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvivo.side.android.R;
import com.telvivo.side.android.jd_core.utils.TimeCorculate;
import com.telvivo.side.android.service.bean.HomeListBean;

import java.util.List;

/**
 * 首页信息流：标题、分类、描述、浏览数、发布人、1至3张图片、发布时间
 */
public class HomeListAdapter extends BaseQuickAdapter<HomeListBean.RecordsBean, BaseViewHolder> {

    /**
     * View ids grouped by layout: row 0 serves one picture, row 1 two, row 2 three, and row i
     * holds i+1 ids.
     */
    private static final int[][] IMAGES = {{R.id.list_one_img}, {R.id.list_two_img1, R.id.list_two_img2},
            {R.id.list_three_img1, R.id.list_three_img2, R.id.list_three_img3}};

    private Context mContext;

    public HomeListAdapter(int layoutResId, List<HomeListBean.RecordsBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean.RecordsBean item) {
        helper.setText(R.id.list_title_tv, item.title);
        helper.setText(R.id.list_tag_tv, "#" + item.categoryName);
        helper.setText(R.id.list_content_tv, item.infoDescribe);
        // Appending an empty string turns the count into text, so the CharSequence form of setText
        // is used rather than an int argument.
        helper.setText(R.id.list_publish_viewed, item.visitCount + "");
        helper.setText(R.id.list_user_name, item.publishName);
        Glide.with(mContext).load(item.publishIcon).into((ImageView) helper.getView(R.id.list_user_head));
        // 图片为逗号分隔的地址，按数量显示一至三张的布局
        String[] pictures = item.listShowPicture == null || item.listShowPicture.isEmpty()
                ? new String[0] : item.listShowPicture.split(",");
        helper.getView(R.id.one_img_layout).setVisibility(pictures.length == 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.two_img_layout).setVisibility(pictures.length == 2 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.three_img_layout).setVisibility(pictures.length >= 3 ? View.VISIBLE : View.GONE);
        if (pictures.length > 0) {
            // Selects the id row for the visible layout, e.g. 5 pictures gives min(5,3)-1 = 2, the
            // three-image row. The loop then loads only pictures 0 to 2, and any further URLs are
            // not shown.
            int[] row = IMAGES[Math.min(pictures.length, 3) - 1];
            for (int i = 0; i < row.length; i++) {
                Glide.with(mContext).load(pictures[i]).into((ImageView) helper.getView(row[i]));
            }
        }
        helper.setText(R.id.list_publish_time, TimeCorculate.TimeUtils(item.createTime));
    }
}
