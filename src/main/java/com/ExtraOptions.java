package com;

/**
 * Further settings of a rich-text request; this app sets none.
 */
public class ExtraOptions {
}
