package com;

/**
 * The header of a group of categories: the top-level category it stands for.
 */
public class HeaderItem {
    private final ClassItem classItem;

    public HeaderItem(ClassItem classItem) {
        this.classItem = classItem;
    }

    public ClassItem getClassItem() {
        return classItem;
    }

    public String getTitle() {
        return classItem.getClassname();
    }
}
