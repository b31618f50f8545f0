/*
 * Serializable tree node carrying two long ids, an image string, a name, a checked flag and a list
 * of child nodes of its own type.
 */
package com;

import java.io.Serializable;
import java.util.List;

public class ClassItem implements Serializable {
    private long bclassid;
    /**
     * Null until set. Serializing a node walks its whole subtree, and that succeeds only if the
     * List implementation and every child can be serialized.
     */
    private List<ClassItem> childList;
    private long classid;
    private String classimg;
    private String classname;
    /**
     * Defaults to false; read through isChecked and written through setChecked, not a
     * getIsChecked/setIsChecked pair.
     */
    private boolean isChecked;

    public long getBclassid() {
        return this.bclassid;
    }

    public List<ClassItem> getChildList() {
        return this.childList;
    }

    public long getClassid() {
        return this.classid;
    }

    public String getClassimg() {
        return this.classimg;
    }

    public String getClassname() {
        return this.classname;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setBclassid(long bclassid) {
        this.bclassid = bclassid;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setChildList(List<ClassItem> childList) {
        this.childList = childList;
    }

    public void setClassid(long classid) {
        this.classid = classid;
    }

    public void setClassimg(String classimg) {
        this.classimg = classimg;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
