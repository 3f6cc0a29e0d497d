package com.dorsatec.render;

import com.dorsatec.core.EGISObject;

/**
 * Common base for renderers; id and web view access come from EGISObject.
 */
public class FeatureRenderer extends EGISObject {
}
