/*
 * Request body for merchant authentication; the configured converter serializes these public
 * fields when it is passed as a Body.
 */
package com.telvivo.side.android.jd_user.service.bean;

public class MerchantSubmit {
    public String shopCardFrontImg;
    public String identityCardFrontImg;
    public String identityCardBackImg;
    public String shopName;

    public String shopCardNo;
}
