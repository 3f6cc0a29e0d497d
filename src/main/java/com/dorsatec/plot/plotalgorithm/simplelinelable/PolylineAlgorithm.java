/*
 * Declares a PlotAlgorithm subclass that inherits everything unchanged.
 */
package com.dorsatec.plot.plotalgorithm.simplelinelable;

import com.dorsatec.plot.plotalgorithm.PlotAlgorithm;

public class PolylineAlgorithm extends PlotAlgorithm {
}
