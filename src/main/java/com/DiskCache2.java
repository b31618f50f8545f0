/*
 * Sets out how values are written to and read from a DiskLruCache under a string key, with two
 * ready-made implementations: one serializes CacheEntry objects and one copies raw byte streams.
 * Both use only index 0 of an entry and treat a null cache as empty. They log IOExceptions through
 * RichTextLogger instead of throwing them. On a failed write they close the streams and abort the
 * edit, using closeQuietly.
 */
package com;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 磁盘缓存控制接口
 *
 * @param <INPUT>  存入缓存的内容
 * @param <OUTPUT> 从缓存读出的内容
 */
interface DiskCache2<INPUT, OUTPUT> {


    /**
     * Tells whether an entry exists for the key; both implementations here return false when the
     * cache is null or the lookup fails.
     */
    boolean contains(String key, DiskLruCache diskCache);


    /**
     * Both implementations return null when the cache is null, the key is absent or the read
     * fails.
     */
    OUTPUT get(String id, DiskLruCache diskCache);

    /**
     * 写入缓存的内容必须在此方法内部全部读完，不允许在外面对其进行close操作或者快照拷贝后异步读取
     *
     * @param content   如果内容是流，则必须在put方法内部读完流并close
     */
    void put(String id, INPUT content, DiskLruCache diskCache);

    /**
     * 读写CacheEntry的cache
     */
    DiskCache2<CacheEntry, CacheEntry> ENTRY_CACHE = new DiskCache2<CacheEntry, CacheEntry>() {
        @Override
        public boolean contains(String id, DiskLruCache diskCache) {
            try {
                // Opening a snapshot is the existence check; it is closed at once because only its
                // presence is needed.
                DiskLruCache.Snapshot snapShot = diskCache == null ? null : diskCache.get(id);
                if (snapShot != null) {
                    snapShot.close();
                }
                return snapShot != null;
            } catch (IOException e) {
                RichTextLogger.logException(e);
                return false;
            }
        }

        @Override
        public CacheEntry get(String id, DiskLruCache diskCache) {
            if (diskCache == null) {
                return null;
            }
            DiskLruCache.Snapshot snapShot = null;
            try {
                snapShot = diskCache.get(id);
                if (snapShot != null) {
                    InputStream entryIn = snapShot.getInputStream(0);
                    CacheEntry cacheEntry = CacheEntry.read(entryIn, id);
                    // The stream is closed here and the snapshot again in finally, so every path
                    // releases the snapshot.
                    entryIn.close();
                    return cacheEntry;
                }
            } catch (IOException e) {
                RichTextLogger.logException(e);
            } finally {
                if (snapShot != null) {
                    snapShot.close();
                }
            }
            return null;
        }

        @Override
        public void put(String id, CacheEntry content, DiskLruCache diskCache) {
            if (diskCache == null) {
                return;
            }
            DiskLruCache.Editor editor = null;
            OutputStream entryOut = null;
            try {
                editor = diskCache.edit(id);
                // DiskLruCache gives a null editor while the entry is already being edited, so
                // this write is skipped without notice.
                if (editor == null) {
                    return;
                }
                entryOut = editor.newOutputStream(0);
                content.writeTo(entryOut);
                entryOut.flush();
                entryOut.close();
                // Commit runs only after the stream is fully written and closed. An IOException
                // earlier skips it and aborts the edit, so a partial entry is not committed and
                // the key can be edited again.
                editor.commit();
            } catch (IOException e) {
                RichTextLogger.logException(e);
                closeQuietly(entryOut);
                if (editor != null) {
                    // abortUnlessCommitted leaves an entry that is already committed alone and
                    // otherwise throws away the partial write.
                    editor.abortUnlessCommitted();
                }
            }
        }
    };
    /**
     * 直接读写InputStream的cache
     */
    DiskCache2<InputStream, InputStream> STREAM_CACHE = new DiskCache2<InputStream, InputStream>() {
        @Override
        public boolean contains(String id, DiskLruCache diskCache) {
            try {
                DiskLruCache.Snapshot snapShot = diskCache == null ? null : diskCache.get(id);
                if (snapShot != null) {
                    snapShot.close();
                }
                return snapShot != null;
            } catch (IOException e) {
                RichTextLogger.logException(e);
                return false;
            }
        }

        @Override
        public InputStream get(String id, DiskLruCache diskCache) {
            if (diskCache == null) {
                return null;
            }
            DiskLruCache.Snapshot snapShot = null;
            try {
                snapShot = diskCache.get(id);
            } catch (IOException e) {
                // A lookup failure is only logged; snapShot stays null and null is returned.
                RichTextLogger.logException(e);
            }
            InputStream originalIn = null;
            // Unlike ENTRY_CACHE, the snapshot is not closed here, so the returned stream stays
            // readable; the caller takes it over and must close it.
            if (snapShot != null) {
                originalIn = snapShot.getInputStream(0);
            }
            return originalIn;
        }

        @Override
        public void put(String id, InputStream content, DiskLruCache diskCache) {
            if (diskCache == null) {
                return;
            }
            DiskLruCache.Editor editor = null;
            OutputStream entryOut = null;
            try {
                editor = diskCache.edit(id);
                if (editor == null) {
                    return;
                }
                entryOut = editor.newOutputStream(0);
                // Copies in 1 KB chunks until read returns -1; only count bytes of each chunk are
                // written, so a short last read of 300 bytes writes just those 300.
                byte[] entryBytes = new byte[1024];
                int count;
                while ((count = content.read(entryBytes)) != -1) {
                    entryOut.write(entryBytes, 0, count);
                }
                entryOut.flush();
                entryOut.close();
                // The input is closed here before the commit, as the put contract requires.
                content.close();
                editor.commit();
            } catch (IOException e) {
                // A failed copy closes both streams and aborts the edit, so the key is not left
                // locked.
                RichTextLogger.logException(e);
                closeQuietly(entryOut);
                closeQuietly(content);
                if (editor != null) {
                    editor.abortUnlessCommitted();
                }
            }
        }
    };

    /**
     * Closes the stream, if any, after a failed write; a second failure is ignored.
     */
    static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }
}
