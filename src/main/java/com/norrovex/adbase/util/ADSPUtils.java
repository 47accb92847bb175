/*
 * Lazily created singleton over one private preferences file that stores objects as JSON strings
 * through a single Gson. putObject serializes an object and writes it, and getObject reads the
 * string back and parses it into the requested class.
 */
package com.norrovex.adbase.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 广告 SDK 自己的 SharedPreferences，对象以 Gson 保存
 */
public class ADSPUtils {

    private static final String SP_NAME = "norrovex_ad_sdk";
    private static volatile ADSPUtils instance;

    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    private ADSPUtils(Context context) {
        // Taking the application context means the singleton never holds an activity. Only the
        // first caller's context is ever used, because later getInstance calls return the existing
        // instance.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static ADSPUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ADSPUtils.class) {
                if (instance == null) {
                    instance = new ADSPUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * 未保存或解析失败时返回 null
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            ADLog.e("read " + key + " failed : " + e.getMessage());
            return null;
        }
    }

    public void putObject(String key, Object object) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getObject call right after this already sees the new value.
        sp.edit().putString(key, gson.toJson(object)).apply();
    }
}
