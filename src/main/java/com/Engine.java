package com;

/**
 * The image loader's load engine (holds nothing yet).
 */
public class Engine {
}
