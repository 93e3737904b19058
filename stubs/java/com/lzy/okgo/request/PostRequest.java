package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for OkGo's PostRequest: a JSON body, or the parameters and files as a multipart form.
 */
public class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private String json;
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    /** The parameters always go as a multipart form, which is what the app asks for. */
    public PostRequest isMultipart(boolean multipart) {
        // The argument is ignored. In OkGo, passing false with no files sends the parameters as a
        // URL-encoded form instead.
        return this;
    }

    public PostRequest addFileParams(String key, List<File> fileList) {
        // Each call replaces the files already listed under this key, where OkGo adds them to that
        // key's list.
        files.put(key, new ArrayList<>(fileList));
        return this;
    }

    @Override
    protected Request.Builder build(Request.Builder builder) {
        return builder.post(body());
    }

    private RequestBody body() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            for (String value : param.getValue()) {
                form.addFormDataPart(param.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> param : files.entrySet()) {
            for (File file : param.getValue()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                form.addFormDataPart(param.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
            }
        }
        return form.build();
    }
}
