/*
 * Declares an empty interface with no methods in the netutils package.
 */
package com.unicom.lygemergency.netutils;

public interface HttpService {
}
