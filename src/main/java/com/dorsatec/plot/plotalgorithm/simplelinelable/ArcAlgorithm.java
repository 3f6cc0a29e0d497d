/*
 * Declares a PlotAlgorithm subclass that adds no fields or methods.
 */
package com.dorsatec.plot.plotalgorithm.simplelinelable;

import com.dorsatec.plot.plotalgorithm.PlotAlgorithm;

public class ArcAlgorithm extends PlotAlgorithm {
}
