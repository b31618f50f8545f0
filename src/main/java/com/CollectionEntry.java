package com;

/**
 * An element of a Collection2.
 */
public class CollectionEntry {
}
