// Stand-in for YJYZ's builder of the landscape auth page settings.
package com.out.proxy.yjyz.entity;

public class UiConfigHztBuilder extends BaseUiConfigBuilder<UiConfigHztBuilder> {
    public UiConfigHztBuilder setDialogAlignBottom(boolean value) {
        return this;
    }

    public UiConfigHztBuilder setPhoneLeftMargin(int value) {
        return this;
    }

    public UiConfigHzt build() {
        return new UiConfigHzt(backgroundImgDrawable, loginBtnImgDrawable);
    }
}
