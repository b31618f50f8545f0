/*
 * Wraps an input stream so that, after mark, reads and skips stop at the mark's read limit; reset
 * lifts the cap again. availableBytes holds the bytes left before the cap. Each read or skip first
 * trims its request through calcRemaining and then subtracts what it consumed through
 * updateAvailable.
 */
package com;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {
    /**
     * Sentinel meaning no mark is active, so no cap applies.
     */
    private static final int UNSET = Integer.MIN_VALUE;
    private int availableBytes;

    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
        this.availableBytes = UNSET;
    }

    /**
     * Returns -1 when the cap is used up, otherwise the request clipped to the cap; for example,
     * 100 requested with 30 left gives 30.
     */
    private long calcRemaining(long byteCount) {
        int available = this.availableBytes;
        if (available == 0) {
            return -1L;
        }
        return (available == UNSET || byteCount <= ((long) available)) ? byteCount : available;
    }

    private void updateAvailable(long bytesRead) {
        int available = this.availableBytes;
        if (available != UNSET && bytesRead != -1) {
            this.availableBytes = (int) (available - bytesRead);
        }
    }

    @Override
    public int available() throws IOException {
        // Reports the smaller of the wrapped stream's count and the remaining cap.
        return this.availableBytes == UNSET ? super.available() : Math.min(this.availableBytes, super.available());
    }

    @Override
    public void mark(int readLimit) {
        super.mark(readLimit);
        // The read limit becomes the byte budget, counted from this point.
        this.availableBytes = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (calcRemaining(1L) == -1) {
            return -1;
        }
        int read = super.read();
        updateAvailable(1L);
        return read;
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        this.availableBytes = UNSET;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long calcRemaining = calcRemaining(byteCount);
        if (calcRemaining == -1) {
            return -1L;
        }
        long skip = super.skip(calcRemaining);
        updateAvailable(skip);
        return skip;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int calcRemaining = (int) calcRemaining(byteCount);
        if (calcRemaining == -1) {
            return -1;
        }
        int read = super.read(buffer, byteOffset, calcRemaining);
        updateAvailable(read);
        return read;
    }
}
