/*
 * Serializable holder of a topic's intro and its recipe list. The list is stored and returned as
 * the same object, with no copy, and it may be null until set. Actual Java serialization also
 * needs Entity and CookbookItem to be Serializable, or it throws NotSerializableException.
 */
package com;

import java.io.Serializable;
import java.util.List;

/**
 * A topic detail: its intro and its recipes.
 */
public class ZtDetailData implements Serializable {
    private Entity ztInfo;
    private List<CookbookItem> cookbookList;

    public Entity getZtInfo() {
        return ztInfo;
    }

    public void setZtInfo(Entity ztInfo) {
        this.ztInfo = ztInfo;
    }

    public List<CookbookItem> getCookbookList() {
        // Returns the stored list itself, or null if it was never set.
        return cookbookList;
    }

    public void setCookbookList(List<CookbookItem> cookbookList) {
        this.cookbookList = cookbookList;
    }
}
