/*
 * Creates the web-side HTTP client by calling the constructor handler with this object's id and
 * two credentials. The token overload sends two empty strings in their place.
 */
package com.dorsatec.core.net;

import com.dorsatec.core.EGISObject;

public class RestHttp extends EGISObject {
    public RestHttp(String token) {
        String handlerName = getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[] { getId(), "", "" });
    }
    public RestHttp(String client_id ,String client_secret) {
        String  handlerName = getConstructorHandlerName();
        dWebView.callHandler(handlerName, new Object[] { getId(),client_id,client_secret   });
    }
}
