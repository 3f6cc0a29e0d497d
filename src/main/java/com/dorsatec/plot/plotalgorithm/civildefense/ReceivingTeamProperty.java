/*
 * Adds nothing; construction sends create_PlotAlgorithm its id and "ReceivingTeamProperty".
 */
package com.dorsatec.plot.plotalgorithm.civildefense;

import com.dorsatec.plot.plotalgorithm.PlotAlgorithm;

public class ReceivingTeamProperty extends PlotAlgorithm {
}
