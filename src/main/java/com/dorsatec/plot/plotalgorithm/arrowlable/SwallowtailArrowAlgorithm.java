/*
 * Renaming this class changes the "SwallowtailArrowAlgorithm" name sent to create_PlotAlgorithm.
 */
package com.dorsatec.plot.plotalgorithm.arrowlable;

import com.dorsatec.plot.plotalgorithm.PlotAlgorithm;

public class SwallowtailArrowAlgorithm extends PlotAlgorithm {

}
