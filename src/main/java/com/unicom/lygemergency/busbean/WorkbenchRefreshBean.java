/*
 * Declares an empty public class that holds no state and has no behaviour.
 */
package com.unicom.lygemergency.busbean;

public class WorkbenchRefreshBean {
}
