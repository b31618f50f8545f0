/*
 * Holds the list that ContentParser.parse filled, in the order read; the constructor stores that
 * list as given.
 */
package com;

import java.util.List;

/**
 * The values ContentParser.parse read.
 */
public class ContentResult {

    final List<Object> values;

    ContentResult(List<Object> values) {
        this.values = values;
    }
}
