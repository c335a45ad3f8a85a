/*
 * Response model for a publish call: ids, category, title, main picture, the pinned flag and a
 * total amount, typed as a YcBaseModel of itself.
 */
package com.telvivo.side.android.yc_publish.service.bean;

import com.telvivo.side.android.jd_core.bean.YcBaseModel;

//发布信息的返回值
public class PublishReturnBean extends YcBaseModel<PublishReturnBean> {

    public String infoId;

    public String orderId;

    public String infoDetailId;

    public String categoryId;

    public String categoryName;

    public String title;
    // 主页面图片
    public String infoMainPictury;

    //是否选择置顶 1是0不是
    public int pay;

    public int totalPayMoney;

}
