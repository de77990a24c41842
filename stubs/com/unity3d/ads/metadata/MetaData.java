// Stand-in for Unity Ads' MetaData: keeps the values it is given and prints them on commit; no Unity Ads SDK runs here.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    /**
     * Only prints the values, whereas Unity Ads' commit hands them to its SDK.
     */
    public void commit() {
        System.out.println("MetaData\t" + values);
    }
}
