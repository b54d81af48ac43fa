// Stand-in for xUtils 2 (RequestParams): query-string parameters go on the URL, body parameters form-encoded.
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestParams {
    private final List<String[]> query = new ArrayList<>();
    private final List<String[]> body = new ArrayList<>();

    public void addQueryStringParameter(String name, String value) {
        query.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, String value) {
        body.add(new String[]{name, value});
    }

    /** The query parameters as "name=value" items (the app logs them). */
    public List<String> getQueryStringParams() {
        List<String> list = new ArrayList<>();
        for (String[] p : query) {
            list.add(p[0] + "=" + p[1]);
        }
        return list;
    }

    /** The url with the query parameters added after its "?" (or "&"). */
    public String appendQuery(String url) {
        if (query.isEmpty()) {
            return url;
        }
        String sep = !url.contains("?") ? "?" : url.endsWith("?") || url.endsWith("&") ? "" : "&";
        return url + sep + encode(query);
    }

    /** The body parameters as an urlencoded form; an empty body when there are none. */
    public RequestBody body() {
        if (body.isEmpty()) {
            return RequestBody.create(null, new byte[0]);
        }
        return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8"), encode(body));
    }

    // A null value is sent as the bare name.
    private static String encode(List<String[]> pairs) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] p : pairs) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(p[0], "UTF-8"));
                if (p[1] != null) {
                    sb.append('=').append(URLEncoder.encode(p[1], "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
