package com;

import java.util.List;

/**
 * One header and the child categories listed under it.
 */
public class ItemGroup {
    private final HeaderItem header;
    private final List<ClassItem> children;

    public ItemGroup(HeaderItem header, List<ClassItem> children) {
        this.header = header;
        this.children = children;
    }

    public HeaderItem getHeader() {
        return header;
    }

    public List<ClassItem> getChildren() {
        return children;
    }
}
