/*
 * Stand-in for the SolarEngine attribution SDK's listener (see SolarEngineManager).
 */
package com.reyun.solar.engine;

import org.json.JSONObject;

public interface OnAttributionListener {

    void onAttributionSuccess(JSONObject attribution);

    void onAttributionFail(int errorCode);
}
