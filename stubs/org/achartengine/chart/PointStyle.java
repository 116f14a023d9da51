// Stand-in for the chart library's point marker shapes.
package org.achartengine.chart;

public enum PointStyle
{
	/**
	 * The real enum also has X, CIRCLE, TRIANGLE and POINT.
	 */
	SQUARE, DIAMOND
}
