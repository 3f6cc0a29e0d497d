/*
 * Base for Java-side proxies of objects that live in a JavaScript page inside a DWebView, all
 * sharing one static web view, one id-to-object registry and one Jackson mapper. setdWebView must
 * run first: it creates the registry that every constructor writes into, exposes a JSAPICallback
 * to the page as "egis" so page events can find proxies by id, and adds the List serializer to the
 * mapper. Proxies convert data with parse, parseList and stringfy, and call into the page through
 * callHandler, which blocks until the page replies.
 */
package com.dorsatec.core;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class EGISObject {
    protected static DWebView dWebView;

    protected static JSAPICallback jsapiCallback;

    private static HashMap<String, EGISObject> hashMap;

    protected static ObjectMapper mapper = new ObjectMapper();

    @JsonProperty
    protected String id = UUID.randomUUID().toString();

    public static void setdWebView(DWebView dWebView) {
        EGISObject.dWebView = dWebView;
        // Each call replaces the registry, so proxies created before it can no longer be found by
        // id.
        hashMap = new HashMap<String, EGISObject>();
        jsapiCallback = new JSAPICallback(hashMap);
        dWebView.addJavascriptObject(jsapiCallback, "egis");

        SimpleModule module = new SimpleModule();
        module.addSerializer(List.class, new JsonObjectSerializer());
        mapper.registerModule(module);
    }

    /**
     * name of the js handler that creates this class
     */
    protected String getConstructorHandlerName() {
        String className = getClass().getSimpleName();
        return "create_" + className;
    }

    public void destroy() {
        dWebView.callHandler("destroy_class", new Object[]{this.getId()});
        hashMap.remove(id);
    }

    public EGISObject() {
       // Registers this proxy under its random id; without a prior setdWebView the registry is
       // null and this throws.
       hashMap.put(this.id, this);
    }

    @JsonIgnore
    public String getId() {
        return this.id;
    }

    /**
     * Any read or mapping failure is printed and yields null, so callers have to check for null.
     */
    protected <T> T parse(String jsonString, Class clasZ) {
        try {
            T t = (T) mapper.readValue(jsonString, clasZ);
            return t;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected <T> List<T> parseList(String jsonString, Class clasZ) {
        try {
            JavaType javaType = mapper.getTypeFactory().constructParametricType(List.class, clasZ);
            List<T> result = mapper.readValue(jsonString, javaType);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    protected String stringfy(Object object) {
        if (object == null) {
            return "";
        }
        try {
            return mapper.writeValueAsString(object);
        } catch (Exception e) {
            e.printStackTrace();
            return object.toString();
        }
    }

    protected Object callHandler(String methodName,Object[] args) {
        // The wait below blocks until the page answers, so it is kept off the bridge thread that
        // serves calls from the page.
        if ("JavaBridge".equals(Thread.currentThread().getName())) {
            throw new RuntimeException("This method is not allowed to be called in JavaBridge threads. Switch to other threads");
        }
        CountDownLatch latch = new CountDownLatch(1);
        final Object[] value = new Object[1];

        dWebView.callHandler(methodName, args, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
                value[0] = retValue;
                latch.countDown();
            }
        });

        try {
            // If interrupted, the method returns whatever has arrived, which is null when no reply
            // came yet.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return value[0];
    }
}
