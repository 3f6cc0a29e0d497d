/*
 * Adds no members; its inherited constructor sends create_PlotAlgorithm "PointAlgorithm".
 */
package com.dorsatec.plot.plotalgorithm;

public class PointAlgorithm extends PlotAlgorithm {
}
