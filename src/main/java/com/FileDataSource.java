/*
 * File-backed data source that passes a java.io.File to FileSource.
 */
package com;

import java.io.File;

public class FileDataSource extends FileSource<File> {
    public FileDataSource(File file) {
        super(file);
    }
}
