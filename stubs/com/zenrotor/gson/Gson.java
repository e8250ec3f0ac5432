// Stand-in for the channel SDK's relocated copy of Gson: hands on to Gson itself.
package com.zenrotor.gson;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
