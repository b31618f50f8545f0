/*
 * Checks the rich-text image disk cache through DebugFlags: render loads one img tag into a
 * TextView with the disk cache on and waits until the image span holds a bitmap. The first test
 * lets a download fill the cache, copies the cached bytes under the key of a URL on a port with
 * nothing listening together with a hand-made size record, and expects a second render to succeed
 * from those entries and scale to the requested width. The second test checks that a failing input
 * stream is closed and that its key can then be written.
 */
package com;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.cynelin.cookbook.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.MessageDigest;

import static com.cynelin.cookbook.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * With DebugFlags.init run, a rendered image is kept on disk (its bytes and its size record) and a
 * later render reads both back instead of downloading.
 */
@RunWith(RobolectricTestRunner.class)
public class RichTextDiskCacheTest {

    /**
     * Cache key for a URL: the MD5 of its UTF-8 bytes as 32 lowercase hex digits, zero-padded on
     * the left because BigInteger drops leading zeros.
     */
    private static String key(String url) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * Hosts the TextView in a real Activity, then polls until the first ImageSpan's drawable
     * becomes a BitmapDrawable, meaning the image has loaded, and returns that drawable.
     */
    private static Drawable render(String url) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(host);
        host.setContentView(view);
        // Width 120 and height 0; the 120 by 30 result below shows the height then follows the
        // image's proportions.
        DebugFlags.load("<img src=\"" + url + "\"/>").setDiskCacheEnabled(true).setSize(120, 0).into(view);
        Spanned text = (Spanned) view.getText();
        // Spans are read from the view's current text on each poll; text is used only for its
        // length.
        waitUntil(() -> ((Spanned) view.getText()).getSpans(0, text.length(), ImageSpan.class)[0]
                .getDrawable() instanceof BitmapDrawable);
        return ((Spanned) view.getText()).getSpans(0, text.length(), ImageSpan.class)[0].getDrawable();
    }

    @Test
    public void aCachedImageRendersFromItsCachedBytesAndSizeRecord() throws Exception {
        AppTestSupport.startServer();
        // Resets the static cache handle so init sets it up again for this test.
        DebugFlags.diskCache = null;
        DebugFlags.init(RuntimeEnvironment.getApplication());
        String served = AppConfig.BASE_URL + "/d/file/bigpic/2024/1003_1.jpg";
        render(served);
        // The size record lives under the image key plus _size, apart from the byte stream kept
        // under the bare key.
        CacheEntry size = DiskCache2.ENTRY_CACHE.get(key(served) + "_size", DebugFlags.diskCache);
        assertNotNull(size);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = DiskCache2.STREAM_CACHE.get(key(served), DebugFlags.diskCache)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }

        int closedPort;
        // Port 0 lets the system pick a free port, and the socket is closed when the try block
        // ends, so the URL below points at a port where any download attempt fails.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        String unreachable = "http://127.0.0.1:" + closedPort + "/cached.png";
        // Seeds both entries the renderer looks up: the downloaded bytes and a 200 by 50 size
        // record.
        DiskCache2.STREAM_CACHE.put(key(unreachable), new ByteArrayInputStream(bytes.toByteArray()), DebugFlags.diskCache);
        DiskCache2.ENTRY_CACHE.put(key(unreachable) + "_size", new CacheEntry(200, 50), DebugFlags.diskCache);
        Drawable cached = render(unreachable);
        // Width 120 comes from setSize; height 30 is 50 scaled by 120/200, matching the seeded
        // record's proportions.
        assertEquals(120, cached.getBounds().width());
        assertEquals(30, cached.getBounds().height());
    }

    @Test
    public void aWriteThatFailsClosesItsInputAndLeavesTheKeyFreeForTheNextWrite() throws Exception {
        DebugFlags.diskCache = null;
        DebugFlags.init(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous stream set a flag the test can read.
        boolean[] closed = {false};
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("read failed");
            }

            @Override
            public void close() {
                closed[0] = true;
            }
        };
        // put must close the stream even though every read throws.
        DiskCache2.STREAM_CACHE.put("failed", failing, DebugFlags.diskCache);
        assertTrue(closed[0]);
        // Writing one byte to the same key and reading back 7 shows the failed write left the key
        // free.
        DiskCache2.STREAM_CACHE.put("failed", new ByteArrayInputStream(new byte[] {7}), DebugFlags.diskCache);
        try (InputStream in = DiskCache2.STREAM_CACHE.get("failed", DebugFlags.diskCache)) {
            assertEquals(7, in.read());
        }
    }
}
