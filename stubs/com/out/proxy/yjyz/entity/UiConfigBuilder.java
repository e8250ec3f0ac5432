// Stand-in for YJYZ's builder of the portrait auth page settings.
package com.out.proxy.yjyz.entity;

public class UiConfigBuilder extends BaseUiConfigBuilder<UiConfigBuilder> {
    public UiConfig build() {
        return new UiConfig(backgroundImgDrawable, loginBtnImgDrawable);
    }
}
