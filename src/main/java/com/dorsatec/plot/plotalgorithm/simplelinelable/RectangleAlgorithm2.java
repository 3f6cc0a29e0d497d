/*
 * Declares a second empty PlotAlgorithm subclass with no members of its own.
 */
package com.dorsatec.plot.plotalgorithm.simplelinelable;

import com.dorsatec.plot.plotalgorithm.PlotAlgorithm;

public class RectangleAlgorithm2 extends PlotAlgorithm {
}
