package com;

/**
 * How ItemAdapter shows its groups.
 */
public enum DisplayMode {
    /** Every group's header and all of its children. */
    SHOW_ALL
}
