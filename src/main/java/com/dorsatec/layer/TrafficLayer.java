/*
 * Creates a traffic layer on the bridge from a URL and client credentials. The handler name comes
 * from getConstructorHandlerName, and the layer reports code 16.
 */
package com.dorsatec.layer;

public class TrafficLayer extends Layer {


  public TrafficLayer(String layerId, String name, String url, String clientId, String clientSecret, int zIndex) {
    this.layerId = layerId;
    this.layerName = name;
    this.zIndex = zIndex;
    String handlerName = getConstructorHandlerName();
    dWebView.callHandler(handlerName, new Object[]{getId(), url, clientId, clientSecret, zIndex});
  }


  @Override
  public LayerTypeEnum getLayerType() {
    return LayerTypeEnum.TraficLayer;
  }
}
