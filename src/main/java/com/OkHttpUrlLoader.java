/*
 * Supplies DataFetcher objects that download a URL over HTTP with OkHttp. Each createFetcher call
 * makes a fetcher for one URL, and all fetchers share one client built on first use with 10-second
 * connect, read and write timeouts. A caller uses getInputStream to run a blocking GET and read
 * the body, then calls close to release both the stream and the response.
 */
package com;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUrlLoader implements DataFetcherFactory {
    /**
     * Holder class: the client is built the first time getClient touches it, under the JVM's class
     * initialization lock.
     */
    private static class ClientHolder {
        private static final OkHttpClient client;

        static {
            client = new OkHttpClient().newBuilder()
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
    }

    private static OkHttpClient getClient() {
        return OkHttpUrlLoader.ClientHolder.client;
    }

    @Override
    public DataFetcher createFetcher(String url) {
        return new OkHttpStreamFetcher(url);
    }

    private static class OkHttpStreamFetcher implements DataFetcher {
        private final String url;
        private Response response;
        private InputStream stream;

        private OkHttpStreamFetcher(String url) {
            this.url = url;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .build();
            // Runs synchronously on the calling thread; the response is kept so that close can
            // release it.
            response = OkHttpUrlLoader.getClient().newCall(request).execute();
            ResponseBody body = response.body();
            stream = body.byteStream();
            return stream;
        }

        @Override
        public void close() {
            // Calling close before getInputStream, or after it failed, does nothing, because both
            // fields are still null.
            try {
                if (stream != null) {
                    stream.close();
                }
                if (response != null) {
                    response.close();
                }
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }

        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
