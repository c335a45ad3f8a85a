/*
 * Holds the user profile: ids, phone, balance, bank flag, nick name, avatar, token, publish and
 * collect counts, is_auth status and contact phone. id is a string, while user_id is an int.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class UserInfoBean implements BaseModel {

    public int user_id;
    public String id;
    public String phone;
    public float money;
    public int has_bank;
    public String nick_name;
    public String head_img;
    public String token;
    public int pulish_num;
    public int collect_num;
    public int is_auth;//1 12 认证通过，3 正在认证 -1 未认证
    public String link_tel;

}
