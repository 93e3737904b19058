package com.lzy.okgo.request;

import okhttp3.Request;

/**
 * Stand-in for OkGo's GetRequest: a plain GET of the url.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build(Request.Builder builder) {
        return builder.get();
    }
}
