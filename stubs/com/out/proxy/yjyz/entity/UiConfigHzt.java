// Stand-in for YJYZ's landscape auth page settings.
package com.out.proxy.yjyz.entity;

import android.graphics.drawable.Drawable;

public class UiConfigHzt extends UiConfig {
    UiConfigHzt(Drawable backgroundImgDrawable, Drawable loginBtnImgDrawable) {
        super(backgroundImgDrawable, loginBtnImgDrawable);
    }
}
