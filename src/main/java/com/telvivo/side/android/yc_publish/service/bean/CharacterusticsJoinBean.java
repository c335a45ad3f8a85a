package com.telvivo.side.android.yc_publish.service.bean;

/**
 * 加盟
 */
public class CharacterusticsJoinBean {

    // 加盟项目
    public String leagueProject;


}
