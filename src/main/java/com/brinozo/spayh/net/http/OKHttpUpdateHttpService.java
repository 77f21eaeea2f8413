/*
 * Carries the update check's HTTP calls over its own OkHttp client, with 15-second connect and
 * read timeouts. asyncGet puts the parameters into the query string and asyncPost puts them into a
 * form body, turning each value into text with String.valueOf. Both hand the built request to
 * enqueue, which runs it on OkHttp's threads and maps the outcome onto the update library's
 * callback.
 */
package com.brinozo.spayh.net.http;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The version check's HTTP transport, with OkHttp.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * Separate from RetrofitClient's client, so these requests carry no token header.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException for an address that is not absolute http or
        // https, before any callback is reached.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // A null value becomes the text "null", so {"v": null} gives "?v=null";
            // addQueryParameter percent-encodes both keys and values.
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            body.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void enqueue(Request request, final IUpdateHttpService.Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // Runs on OkHttp's worker thread, not the main thread; string() reads the
                        // whole body into memory.
                        callBack.onSuccess(response.body().string());
                    } else {
                        // A non-2xx answer such as 404 reaches onError as "HTTP 404", and its body
                        // is not read.
                        callBack.onError(new IOException("HTTP " + response.code()));
                    }
                } finally {
                    // Closing in finally releases the connection whether the callback returned or
                    // threw.
                    response.close();
                }
            }
        });
    }
}
