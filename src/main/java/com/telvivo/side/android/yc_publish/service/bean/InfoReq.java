package com.telvivo.side.android.yc_publish.service.bean;

/**
 * 信息发布提交参数
 */
public class  InfoReq{


    //发布类型
    public int categoryId;
    //信息标题
    public String title;
    // 主页面图片
    public String infoMainPictury;
    // 是否加急（1加急  0不加急）
    public int urgent;
    //信息描述
    public String infoDescribe;
    //细节的信息id,编辑信息的时候需要传这个id
    public String infoDetailId;
    //各项属性
    public String content;

    //列表图片
    public String listPicDetails;

    //联系电话
    public String phone;

    //信息id
    public String infoId;
    //位置工具里面返回的省
    public String provice;
    //位置工具里面返回的市
    public String city;
    //位置工具里面返回的区
    public String area;

    /**
     * Free-form address. Longitude and latitude are strings, so they go out in whatever format the
     * caller supplies.
     */
    public String address;
    // 经度
    public String longitude;
    // 纬度
    public String latitude;

}
