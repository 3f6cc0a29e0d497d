/*
 * Registers a chart renderer for one map object with the web view. A single handler call carries
 * the chart's colours as hex strings, its fields as one string and its other properties as another
 * string.
 */
package com.dorsatec.render;

import com.dorsatec.core.EGISObject;
import com.dorsatec.entity.core.Fields;
import com.dorsatec.stat.StatChart;
import com.dorsatec.symbol.Color;

import java.util.List;

public class ChartRenderer extends FeatureRenderer {

    public ChartRenderer(Object target, StatChart chart) {
        String handlerName = getConstructorHandlerName();
        EGISObject objMap = (EGISObject) target;

        Fields fields = chart.getFields();
        List<Color> colorList = chart.getColors();
        String[] clcs = new String[colorList.size()];
        // getColors must return a non-null list. Each colour becomes one hex string in the same
        // order.
        for (int i = 0; i < colorList.size(); i++) {
            clcs[i] = colorList.get(i).toHex();
        }

        // Colours and fields are cleared so the chart string leaves them out. Both are put back
        // after the call, so the caller's chart ends unchanged.
        chart.setColors(null);
        chart.setFields(null);
        String content = stringfy(chart);

        String fieldsStr = stringfy(fields);

        dWebView.callHandler(handlerName, new Object[]{this.getId(), objMap.getId(), fieldsStr, clcs, content});

        chart.setFields(fields);
        chart.setColors(colorList);
    }

}
