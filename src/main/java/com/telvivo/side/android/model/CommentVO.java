/*
 * Holds one comment, with its author's head image, nick name, user_id and is_auth value next to
 * the comment id and content.
 */
package com.telvivo.side.android.model;

import com.telvivo.base.lib.base.BaseModel;

public class CommentVO implements BaseModel {
    private static final long serialVersionUID = -818298150422450699L;


    public String head_img;
    public String nick_name;
    public int id;
    public int user_id;
    public int is_auth;
    public String content;

}
