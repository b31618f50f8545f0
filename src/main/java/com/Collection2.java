/*
 * Contract for a container of CollectionEntry items with membership checks.
 */
package com;

public interface Collection2 {
    boolean isEmpty();
    boolean contains(CollectionEntry obj);
    boolean addItem(CollectionEntry obj);
    void removeItem(CollectionEntry obj);
}
