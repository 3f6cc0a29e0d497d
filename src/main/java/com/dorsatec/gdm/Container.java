/*
 * Registry of key-to-object entries, kept in a local map and mirrored on the bridge. regist stores
 * an object and announces it on the bridge, while resolve reads only the local map.
 */
package com.dorsatec.gdm;

import com.dorsatec.core.EGISObject;

import java.util.HashMap;

import wendu.dsbridge.OnReturnValue;

public class Container extends EGISObject {

    /**
     * 对象字典
     */
    private HashMap<String, Object> container;

    public Container() {
        container = new HashMap<String, Object>();
        dWebView.callHandler("create_Container", new Object[]{getId()}, new OnReturnValue<Object>() {
            @Override
            public void onValue(Object retValue) {
            }
        });
    }

//region 公有方法

    /**
     * 依赖注入
     *
     * @param key    对象键值
     * @param object 对象
     */
    public void regist(String key, Object object) {
        try {
            // The put happens before the cast, so a value that is not an EGISObject is still
            // stored locally. The resulting ClassCastException skips the bridge call and is
            // printed.
            container.put(key, object);
            EGISObject eg = (EGISObject) object;
            String id = null;
            // A null object passes the cast and is announced with a null id.
            if (eg != null) {
                id = eg.getId();
            }
            dWebView.callHandler("Container_register", new Object[]{getId(), id, key, object}, new OnReturnValue<Object>() {
                @Override
                public void onValue(Object retValue) {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获得依赖注入对象
     *
     * @param key 对象键值
     * @return 依赖注入对象
     */
    public Object resolve(String key) {
        // Returns null both for a missing key and for a key registered with a null value.
        if (container.containsKey(key)) {

            return container.get(key);
        }
        return null;
    }
//endregion
}
