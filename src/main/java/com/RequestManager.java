package com;

/**
 * The image loader's requests of one context.
 */
public class RequestManager {
}
