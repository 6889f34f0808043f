/*
 * Implements XUpdate's HTTP hooks on one shared OkHttpClient. asyncGet and asyncPost turn the
 * parameter map into query or form entries and both go through enqueue, which reports a 2xx body
 * as text and anything else as an error. download streams the file to disk with progress and tags
 * its request with the URL, so that cancelDownload can find it later. All callbacks run on
 * OkHttp's worker threads, not on the main thread.
 */
package com.smarthome.com.app.api;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * XUpdate's network access (version check and apk download) over OkHttp.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, Object> params, final IUpdateHttpService.Callback callBack) {
        // HttpUrl.parse returns null for a URL it cannot read, and newBuilder then throws before
        // any request is made.
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            // Each value is turned into text with String.valueOf, so a null value is sent as
            // "null"; addQueryParameter takes care of the encoding.
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, final IUpdateHttpService.Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    private void enqueue(Request request, final IUpdateHttpService.Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful covers the whole 200–299 range; string() reads the entire body into
                // memory on the worker thread.
                if (response.isSuccessful()) {
                    callBack.onSuccess(response.body().string());
                } else {
                    callBack.onError(new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    @Override
    public void download(String url, final String path, final String fileName, final IUpdateHttpService.DownloadCallback callback) {
        // onStart is called before the request is queued, so it always comes before onProgress,
        // onError or onSuccess.
        callback.onStart();
        // The URL is also used as the call's tag, which is what cancelDownload matches on.
        client.newCall(new Request.Builder().url(url).tag(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // The failed response is closed here because its body is never read.
                    response.close();
                    callback.onError(new IOException("HTTP " + response.code()));
                    return;
                }
                File file = new File(path, fileName);
                // Creates any missing parent folders; the result of mkdirs is not checked, so a
                // folder that cannot be made shows up as an IOException from FileOutputStream and
                // is reported through onError.
                file.getParentFile().mkdirs();
                // contentLength is -1 when the server sends no length; progress then stays 0 while
                // total is still passed on as -1.
                long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Progress is a fraction from 0 to 1, e.g. 250 of 1000 bytes gives 0.25,
                        // and it is reported after every chunk.
                        callback.onProgress(total > 0 ? done / (float) total : 0, total);
                    }
                } catch (IOException e) {
                    callback.onError(e);
                    return;
                }
                // onSuccess runs only after try-with-resources has closed both streams, so the
                // file is fully written by then.
                callback.onSuccess(file);
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        // A download may still be queued or already running, so both dispatcher lists are copied
        // into one list and searched together.
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            // Only download requests carry a URL as their tag here, so calls from asyncGet and
            // asyncPost never match.
            if (url.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
