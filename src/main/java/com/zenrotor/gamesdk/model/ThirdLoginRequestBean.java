/*
 * Gathers one third-party login's user fields through setters only. The field names match the JSON
 * keys that the channel tests read back, such as openid, access_token and expires_date.
 */
package com.zenrotor.gamesdk.model;

/**
 * A third-party login result, sent on as JSON by ThirdLoginImpl.
 */
public class ThirdLoginRequestBean {
    private String openid;
    private String access_token;
    /**
     * The platform number used for the login. The tests send 2 and 3.
     */
    private int type;
    private String head_img;
    private String nickname;
    /**
     * The expiry is kept as text in whole seconds. For example, an expiry of 1700007200000 ms
     * arrives as "1700007200".
     */
    private String expires_date;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setExpires_date(String expires_date) {
        this.expires_date = expires_date;
    }
}
