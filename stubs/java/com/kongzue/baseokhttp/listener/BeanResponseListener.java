/* Stand-in for BaseOkHttp's BeanResponseListener (see HttpRequest): maps the JSON reply onto the type argument. */
package com.kongzue.baseokhttp.listener;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BeanResponseListener<T> extends ResponseListener {
    private static final Gson GSON = new Gson();

    public abstract void onResponse(T main, Exception error);

    @Override
    public final void onResponse(String response, Exception error) {
    }

    @Override
    public void response(String body, Exception error) {
        if (error != null) {
            onResponse((T) null, error);
            return;
        }
        T bean;
        try {
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            bean = GSON.fromJson(body, type);
        } catch (RuntimeException e) {
            onResponse((T) null, e);
            return;
        }
        onResponse(bean, null);
    }
}
