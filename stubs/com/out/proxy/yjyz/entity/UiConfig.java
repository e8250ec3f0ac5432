// Stand-in for YJYZ's portrait auth page settings: the drawables the page shows.
package com.out.proxy.yjyz.entity;

import android.graphics.drawable.Drawable;

public class UiConfig {
    private final Drawable backgroundImgDrawable;
    private final Drawable loginBtnImgDrawable;

    UiConfig(Drawable backgroundImgDrawable, Drawable loginBtnImgDrawable) {
        this.backgroundImgDrawable = backgroundImgDrawable;
        this.loginBtnImgDrawable = loginBtnImgDrawable;
    }

    public Drawable getBackgroundImgDrawable() {
        return backgroundImgDrawable;
    }

    public Drawable getLoginBtnImgDrawable() {
        return loginBtnImgDrawable;
    }
}
