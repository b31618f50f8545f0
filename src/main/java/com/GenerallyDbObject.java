package com;

/**
 * A row of GENERALLY_DB_OBJECT: a key and the JSON of the object stored under it.
 */
public class GenerallyDbObject {
    private String key;
    private String objectJson;

    public GenerallyDbObject(String key, String objectJson) {
        this.key = key;
        this.objectJson = objectJson;
    }

    public String getKey() {
        return key;
    }

    public String getObjectJson() {
        return objectJson;
    }
}
