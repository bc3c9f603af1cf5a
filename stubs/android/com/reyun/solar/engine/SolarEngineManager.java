/*
 * Stand-in for the SolarEngine attribution SDK (com.reyun.solar.engine), which is not served by any
 * Maven repository. It answers as the SDK does on a device where attribution never arrives: it talks
 * to no server, initialize() reports success (code 0), attribution fails and stays null, the distinct
 * id is a generated id kept in the app's preferences, and the preset properties carry no "_gaid".
 * Tracked events are only logged, never sent.
 */
package com.reyun.solar.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class SolarEngineManager {

    /** Reported to OnAttributionListener.onAttributionFail: no attribution could be obtained. */
    public static final int ATTRIBUTION_UNAVAILABLE = 100;

    private static final SolarEngineManager INSTANCE = new SolarEngineManager();
    private static final String PREFS = "solar_engine";
    private static final String KEY_DISTINCT_ID = "distinct_id";

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String appKey;

    private SolarEngineManager() {
    }

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        preInit(context, appKey);
        main.post(() -> {
            if (callback != null) callback.onInitializationCompleted(0);
            OnAttributionListener listener = config == null ? null : config.getOnAttributionListener();
            if (listener != null) listener.onAttributionFail(ATTRIBUTION_UNAVAILABLE);
        });
    }

    /** Attribution result; there is none. */
    public JSONObject getAttribution() {
        return null;
    }

    public synchronized String getDistinctId() {
        if (context == null) return "";
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DISTINCT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DISTINCT_ID, id).apply();
        }
        return id;
    }

    public synchronized void track(String event, JSONObject properties) {
        JSONObject record = new JSONObject();
        try {
            record.put("_event", event);
            if (properties != null) {
                for (java.util.Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    record.put(key, properties.get(key));
                }
            }
        } catch (JSONException ignored) {
        }
        Log.d("SolarEngine", "track " + record);
    }

    public JSONObject getPresetProperties() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("_distinct_id", getDistinctId());
            properties.put("_appkey", appKey == null ? "" : appKey);
            properties.put("_os", "Android");
            properties.put("_os_version", Build.VERSION.RELEASE);
            properties.put("_device_model", Build.MODEL);
        } catch (JSONException ignored) {
        }
        return properties;
    }
}
