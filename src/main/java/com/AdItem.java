/*
 * Serializable holder pairing an ad key string with an untyped ad object, set and read through
 * plain accessors.
 */
package com;

import java.io.Serializable;

/**
 *广告的实体类，其中包含了广告对象的key和对应的广告对象
 */
public class AdItem implements Serializable {

    private String adKey;
    private Object object;

    public String getAdKey() {
        return adKey;
    }

    public Object getObject() {
        return object;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
