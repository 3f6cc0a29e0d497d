/*
 * Subclasses PlotAlgorithm without overriding or adding anything.
 */
package com.dorsatec.plot.plotalgorithm.simplelinelable;

import com.dorsatec.plot.plotalgorithm.PlotAlgorithm;

public class EllipseAlgorithm extends PlotAlgorithm {
}
