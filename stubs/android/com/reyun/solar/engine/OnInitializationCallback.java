/*
 * Stand-in for the SolarEngine attribution SDK's init callback (see SolarEngineManager).
 */
package com.reyun.solar.engine;

public interface OnInitializationCallback {

    /** code 0: initialized. */
    void onInitializationCompleted(int code);
}
