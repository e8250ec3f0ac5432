// Stand-in for YJYZ's login result: the token the game's server exchanges for the phone number.
package com.out.proxy.yjyz;

public class YJYZResult {
    private final String token;

    public YJYZResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
