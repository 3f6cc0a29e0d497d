/*
 * Tool subtype that only delegates construction to Tool, adding nothing.
 */
package com.dorsatec.interact;

public class SelectTool extends Tool {

    public SelectTool(String id, String type) {
        super(id, type);
    }


}
