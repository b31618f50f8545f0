package com;

/**
 * The image downloader of the rich-text renderer.
 */
public interface DataFetcherFactory {

    DataFetcher createFetcher(String url);
}
