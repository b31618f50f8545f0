package com;

import java.io.File;
import java.io.InputStream;

/**
 * Encoder of streams into files, registered in EncoderRegistry.
 */
public class StreamFileLoaderFactory implements Encoder<InputStream, File> {
}
