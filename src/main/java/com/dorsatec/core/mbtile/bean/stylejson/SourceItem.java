package com.dorsatec.core.mbtile.bean.stylejson;

/**
 * style.json 中 sources 的一项
 */
public class SourceItem {
    /**
     * Only a source's url is kept. There is no setter, so it stays null unless bound.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
