/* Stand-in for BaseOkHttp's Parameter (see HttpRequest): ordered keys and values for headers and parameters. */
package com.kongzue.baseokhttp.util;

import java.util.LinkedHashMap;

public class Parameter extends LinkedHashMap<String, Object> {
    public Parameter add(String key, Object value) {
        put(key, value);
        return this;
    }
}
