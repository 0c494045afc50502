package com.talvario.drivewell.types;

/**
 * One piece of server-provided marketing content: a text and/or a link under a key.
 */
public class MarketingMaterial {
    public String key;
    public String text;
    public String url;

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "MarketingMaterial{key=" + key + ", text=" + text + ", url=" + url + "}";
    }
}
