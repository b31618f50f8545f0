/*
 * Tests the request classes end to end. Each test builds a request, runs it with a callback that
 * records the body or the failure, and waits until one arrives. setUp starts the shared test
 * server before every test. The error test instead starts its own HttpServer and points requests
 * at it by setting url in an anonymous subclass's initializer. The other tests cover list paging,
 * detail and search results, ranking per period, how handlers find their response class, and the
 * ResponseUtils checks.
 */
package com;

import com.cynelin.cookbook.AppTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app's requests through ApiClient against the stand-in server, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    /** Records what one request delivered; its type argument names the response class. */
    static class Result<T extends BaseResponse> extends JsonResponseHandler<T> {
        /**
         * run polls these two fields until one of them is non-null.
         */
        T body;
        AdSdkException failure;

        @Override
        public void onSuccess(T response) {
            body = response;
        }

        @Override
        public void onFailure(AdSdkException e) {
            failure = e;
        }
    }

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /**
     * Blocks until the callback has stored a body or a failure, then returns the same result so a
     * caller can chain .body or .failure; the Result is passed as an HttpCallback so that one
     * helper serves every request type.
     */
    private static <R extends Result<?>> R run(BaseRequest<?> request, final R result) {
        request.execute((HttpCallback) result);
        AppTestSupport.waitUntil(() -> result.body != null || result.failure != null);
        return result;
    }

    private static List<String> ids(ArticleList list) {
        List<String> ids = new ArrayList<>();
        for (CookbookItem item : list.getData()) {
            ids.add(item.getId());
        }
        return ids;
    }

    private static List<String> ids(BaseRequest<ArticleList> request) {
        // The anonymous subclass ({ }) keeps ArticleList as a type argument readable at run time,
        // which the handler needs to pick its response class.
        return ids(run(request, new Result<ArticleList>() { }).body);
    }

    @Test
    public void listPagesOneAndTwoThenEmptyPastTheEnd() {
        ArticleList page1 = run(new HotsRequest(1), new Result<ArticleList>() { }).body;
        // Page 1 holds 10 items, page 2 another 10 and page 3 the one left, so the list has 21
        // items; page 4 is an empty list rather than a failure.
        assertEquals(10, page1.getData().size());
        CookbookItem first = page1.getData().get(0);
        assertEquals("1010", first.getId());
        assertFalse(first.getTitle().isEmpty());
        // Fails with NumberFormatException if onclick is not numeric.
        Integer.valueOf(first.getOnclick());
        assertEquals(Arrays.asList("1013", "1012", "1008", "1020", "1014", "1002", "1005", "1011", "1006", "1015"),
                ids(new HotsRequest(2)));
        assertEquals(Collections.singletonList("1018"), ids(new HotsRequest(3)));
        assertEquals(Collections.emptyList(), ids(new HotsRequest(4)));
    }

    @Test
    public void detailCarriesItsHtmlBodyAndAnUnknownIdFailsWithTheServersCode() {
        class Detail extends RequestCallback<DetailResponse> {
            DetailResponse body;
            RequestException failure;

            @Override
            public void onSuccess(DetailResponse response) {
                body = response;
            }

            @Override
            public void onFailure(RequestException e) {
                failure = e;
            }
        }
        final Detail found = new Detail();
        new DetailRequest("1001").execute(found);
        AppTestSupport.waitUntil(() -> found.body != null);
        CookBook book = found.body.getData();
        assertEquals("番茄炒蛋", book.getTitle());
        // The body is HTML; the checks look for a fixed div pair and an image path under
        // /d/file/bigpic/.
        assertTrue(book.getNewstext().contains("<div><strong>食材：</strong></div><div>鸡蛋、番茄、盐、糖、葱</div>"));
        assertTrue(book.getNewstext().contains("/d/file/bigpic/"));

        final Detail missing = new Detail();
        new DetailRequest("42").execute(missing);
        AppTestSupport.waitUntil(() -> missing.failure != null);
        // An unknown id fails with the server's code 1, and no body is delivered.
        assertEquals(1, missing.failure.code);
        assertNull(missing.body);
    }

    @Test
    public void httpErrorFailsAfterOneRetryAndBadCodeOrBodyFailsWithoutOne() throws Exception {
        final AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.incrementAndGet();
            // /busy answers a well-formed error body, /null the JSON literal null and any other
            // path plain text; only /broken gets status 500.
            byte[] body = (path.equals("/busy") ? "{\"code\":7,\"msg\":\"busy\"}"
                    : path.equals("/null") ? "null" : "not json").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/broken") ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals(500, run(new HotsRequest(1) { { url = base + "/broken"; } },
                    new Result<ArticleList>() { }).failure.code);
            // Two hits for one request means the HTTP error was retried once; getAndSet(0) resets
            // the count for the next case.
            assertEquals(2, hits.getAndSet(0));

            AdSdkException busy = run(new HotsRequest(1) { { url = base + "/busy"; } },
                    new Result<ArticleList>() { }).failure;
            assertEquals(7, busy.code);
            assertEquals("busy", busy.message);
            // A server code in a 200 answer fails at once, carrying its code and msg, with no
            // retry.
            assertEquals(1, hits.getAndSet(0));

            // An unparseable body and a null body both fail with code -2.
            assertEquals(-2, run(new HotsRequest(1) { { url = base + "/text"; } },
                    new Result<ArticleList>() { }).failure.code);
            assertEquals(-2, run(new HotsRequest(1) { { url = base + "/null"; } },
                    new Result<ArticleList>() { }).failure.code);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void searchFindsByTitleWordAndByIngredientAndNothingForAnUnknownWord() {
        // Results keep the server's order rather than being sorted by id.
        assertEquals(Arrays.asList("1001", "1009", "1011"), ids(new SearchRequest(1, "番茄")));
        assertEquals(Arrays.asList("1003", "1013", "1014", "1005", "1015"), ids(new SearchRequest(1, "猪肉")));
        assertEquals(Collections.emptyList(), ids(new SearchRequest(1, "火锅")));
    }

    @Test
    public void rankingFollowsTheClicksOfTheAskedPeriod() {
        // The same items rank differently for each period, which shows the period parameter
        // reaches the server.
        assertEquals(Arrays.asList("1004", "1010", "1021", "1007", "1012", "1016", "1017", "1003", "1009", "1001"),
                ids(new RankDataRequest(1, "dayclick")));
        assertEquals(Arrays.asList("1010", "1004", "1021", "1012", "1017", "1007", "1016", "1001", "1003", "1009"),
                ids(new RankDataRequest(1, "weekclick")));
        assertEquals(Arrays.asList("1010", "1007", "1016", "1021", "1012", "1017", "1001", "1003", "1004", "1009"),
                ids(new RankDataRequest(1, "monthclick")));
    }

    @Test
    public void handlerTakesItsResponseClassFromItsTypeArgumentAndFailuresReachOnError() {
        // Both handler families read modelClass from the type argument of an anonymous subclass.
        assertSame(ArticleList.class, new Result<ArticleList>() { }.modelClass);
        assertSame(DetailResponse.class, new RequestCallback<DetailResponse>() {
            @Override
            public void onFailure(RequestException exception) {
            }

            @Override
            public void onSuccess(DetailResponse response) {
            }
        }.modelClass);

        // The topic screens override onError only; a failed answer still reaches it.
        final AdSdkException[] error = new AdSdkException[1];
        JsonResponseHandler<ArticleList> topics = new JsonResponseHandler<ArticleList>() {
            @Override
            public void onSuccess(ArticleList response) {
            }

            @Override
            public void onError(AdSdkException e) {
                error[0] = e;
            }
        };
        // Feeding onResponse a raw string skips the network; the code in it is what reaches
        // error[0].
        topics.onResponse("{\"code\":1,\"msg\":\"no such topic\"}");
        assertEquals(1, error[0].code);
    }

    @Test
    public void responseUtilsRejectsNoResponseAFailureCodeAndMissingData() {
        ArticleList ok = new ArticleList();
        ok.setData(new ArrayList<CookbookItem>());
        ArticleList failed = new ArticleList();
        failed.setCode(1);
        failed.setData(new ArrayList<CookbookItem>());
        // A list whose code is left at its default and whose data is set passes. null, a non-zero
        // code and a list with no data are each rejected.
        assertFalse(ResponseUtils.isError(ok));
        assertTrue(ResponseUtils.isError(null));
        assertTrue(ResponseUtils.isInvalid(failed));
        assertTrue(ResponseUtils.isInvalidResponse(new ArticleList()));
    }
}
