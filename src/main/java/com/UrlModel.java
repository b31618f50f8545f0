package com;

/**
 * A url model type the image loader can register loaders for.
 */
public class UrlModel {
}
