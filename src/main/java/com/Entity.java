/*
 * Serializable data holder of one topic: id, name, image and an HTML body, all strings that are
 * set and read field by field with no checks.
 */
package com;

import java.io.Serializable;

/**
 * A topic ("zt"); body is its HTML intro.
 */
public class Entity implements Serializable {
    private String ztid;
    private String ztname;
    private String ztimg;
    private String body;

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public String getZtname() {
        return ztname;
    }

    public void setZtname(String ztname) {
        this.ztname = ztname;
    }

    public String getZtimg() {
        return ztimg;
    }

    public void setZtimg(String ztimg) {
        this.ztimg = ztimg;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
