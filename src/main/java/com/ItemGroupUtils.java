package com;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds ItemGroups from top-level categories whose children are already set.
 */
public class ItemGroupUtils {

    /**
     * One group per item: an item of headerType is used as the header as it is, any other
     * (a ClassItem) gets a HeaderItem made for it; the children are its child list.
     */
    public static List<ItemGroup> groupBy(List<?> items, Class<? extends HeaderItem> headerType) {
        List<ItemGroup> groups = new ArrayList<>();
        for (Object item : items) {
            HeaderItem header = headerType.isInstance(item)
                    ? (HeaderItem) item : new HeaderItem((ClassItem) item);
            List<ClassItem> children = header.getClassItem().getChildList();
            groups.add(new ItemGroup(header,
                    children == null ? Collections.<ClassItem>emptyList() : children));
        }
        return groups;
    }
}
