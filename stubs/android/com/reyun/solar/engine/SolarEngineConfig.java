/*
 * Stand-in for the SolarEngine attribution SDK's config (see SolarEngineManager).
 */
package com.reyun.solar.engine;

public final class SolarEngineConfig {

    private final String fbAppID;
    private OnAttributionListener onAttributionListener;

    private SolarEngineConfig(Builder builder) {
        this.fbAppID = builder.fbAppID;
    }

    public String getFbAppID() {
        return fbAppID;
    }

    public void setOnAttributionListener(OnAttributionListener listener) {
        this.onAttributionListener = listener;
    }

    public OnAttributionListener getOnAttributionListener() {
        return onAttributionListener;
    }

    public static final class Builder {
        private String fbAppID;

        public Builder setFbAppID(String fbAppID) {
            this.fbAppID = fbAppID;
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig(this);
        }
    }
}
