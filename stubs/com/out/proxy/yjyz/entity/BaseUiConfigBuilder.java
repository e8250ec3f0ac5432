// Stand-in for YJYZ's auth page settings: keeps the drawables the page shows and accepts its layout settings.
package com.out.proxy.yjyz.entity;

import android.graphics.drawable.Drawable;

public abstract class BaseUiConfigBuilder<B extends BaseUiConfigBuilder<B>> {
    Drawable backgroundImgDrawable;
    Drawable loginBtnImgDrawable;

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    public B setBackgroundImgDrawable(Drawable drawable) {
        backgroundImgDrawable = drawable;
        return self();
    }

    public B setLoginBtnImgDrawable(Drawable drawable) {
        loginBtnImgDrawable = drawable;
        return self();
    }

    public B setNavHidden(boolean value) {
        return self();
    }

    public B setSwitchAccHidden(boolean value) {
        return self();
    }

    public B setCheckboxHidden(boolean value) {
        return self();
    }

    public B setCheckboxDefaultState(boolean value) {
        return self();
    }

    public B setPrivacyGravityLeft(boolean value) {
        return self();
    }

    public B setDialogTheme(boolean value) {
        return self();
    }

    public B setLogoHidden(boolean value) {
        return self();
    }

    public B setNavReturnImgDrawableRightMargin(int value) {
        return self();
    }

    public B setPrivacyColor(int value) {
        return self();
    }

    public B setPrivacyLeftMargin(int value) {
        return self();
    }

    public B setPrivacyRightMargin(int value) {
        return self();
    }

    public B setLogoHeight(int value) {
        return self();
    }

    public B setLogoWidth(int value) {
        return self();
    }

    public B setLogoLeftMargin(int value) {
        return self();
    }

    public B setLogoTopMargin(int value) {
        return self();
    }

    public B setPhoneTopMargin(int value) {
        return self();
    }

    public B setSloganTopMargin(int value) {
        return self();
    }

    public B setLoginBtnTopMargin(int value) {
        return self();
    }

    public B setPrivacyTopMargin(int value) {
        return self();
    }

    public B setLoginBtnWidth(int value) {
        return self();
    }

    public B setDialogWidth(int value) {
        return self();
    }

    public B setDialogHeight(int value) {
        return self();
    }

    public B setDialogLeftMargin(int value) {
        return self();
    }

    public B setDialogTopMargin(int value) {
        return self();
    }

    public B setPhoneSize(int value) {
        return self();
    }
}
