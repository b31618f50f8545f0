package com;

import java.util.List;

/**
 * A named group of shape items.
 */
public interface ShapeGroup {

    String getName();

    List<ShapeItem> getItems();
}
