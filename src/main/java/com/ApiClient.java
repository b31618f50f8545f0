/*
 * Holds one shared HTTP client and runs requests through it. getInstance creates the instance on
 * first use, and its constructor configures the REST client and installs a process-wide RxJava
 * error handler. execute turns an ApiRequest into a GET or POST stream from the service interface
 * and passes the outcome to a ResponseSubscriber that wraps the caller's callback.
 * getSslSocketFactory lazily builds a TLS socket factory on its own.
 */
package com;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

/**
 * 网络请求客户端
 */
public class ApiClient {

    public static volatile ApiClient instance;
    RestClient retrofit;

    public static volatile SSLSocketFactory sslSocketFactory;

    public static SSLSocketFactory getSslSocketFactory() {
        // Double-checked locking: the volatile field makes the built factory visible to other
        // threads. If init throws, the field stays null, null is returned, and the next call tries
        // again.
        if (sslSocketFactory == null) {
            synchronized (ApiClient.class) {
                if (sslSocketFactory == null) {
                    try {
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        // 使用系统默认的证书校验
                        sslContext.init(null, null, null);
                        sslSocketFactory = sslContext.getSocketFactory();
                    } catch (Throwable e) {
                        // ignore
                    }
                }
            }
        }
        return sslSocketFactory;
    }

    /**
     * 获取ApiClient单例对像
     * @return  ApiClient实例
     */
    public static ApiClient getInstance() {

        if (instance == null) {
            synchronized (ApiClient.class) {

                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }

        return instance;
    }

    private ApiClient() {
        this.initRetrofit();

        // This handler is installed globally on the first getInstance call; errors RxJava cannot
        // deliver to a subscriber are printed instead of being rethrown on the thread.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }
        });

    }

    private void initRetrofit() {

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        String baseUrl = AppConfig.BASE_URL + "/";

        RestClient.Builder builder = new RestClient.Builder();
        builder.client(httpBuilder.build());
        builder.baseUrl(baseUrl);
        builder.addConverterFactory(PrimitiveConverterFactory.create());
        builder.addCallAdapterFactory(RxCallAdapterFactory.create());
        retrofit = builder.build();
        Executors.newFixedThreadPool(2);
    }

    @SuppressWarnings("unchecked")
    public void execute(ApiRequest apiRequest, final HttpCallback listener) {
        ApiService service = retrofit.create(ApiService.class);

        Flowable<String> flowable;
        // A request whose method is POST must be a PostRequest or the cast throws; any other
        // method, including an unset null one, is sent as GET.
        if (apiRequest.getMethod() == RequestMethod.POST) {
            PostRequest postRequest = (PostRequest) apiRequest;
            flowable = service.post(apiRequest.getUrl(), apiRequest.getHeaders(), apiRequest.getParams(), postRequest.getBody());
        } else {
            flowable = service.get(apiRequest.getUrl(), apiRequest.getHeaders(), apiRequest.getParams());
        }

        ResponseSubscriber subscriber = new ResponseSubscriber(listener);

        // retry(1) resubscribes once on error, so a failed request can be sent twice. Network work
        // runs on the io scheduler, and the subscriber's callbacks arrive on the Android main
        // thread.
        flowable.retry(1).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

}
