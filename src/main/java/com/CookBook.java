package com;

/**
 * A recipe as the detail screen loads it.
 */
public class CookBook extends CollectionItem {
}
