// Stand-in for xUtils 2 (HttpRequest): only the request methods the app names.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
