/*
 * Subclasses PlotAlgorithm without adding any state or behaviour.
 */
package com.dorsatec.plot.plotalgorithm.simplelinelable;

import com.dorsatec.plot.plotalgorithm.PlotAlgorithm;

public class CamberAlgorithm extends PlotAlgorithm {
}
