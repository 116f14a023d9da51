// Stand-in for the chart library's bar chart: only its type names are used.
package org.achartengine.chart;

public class BarChart
{
	public enum Type
	{
		/**
		 * Only DEFAULT exists here, while the real Type also has STACKED.
		 */
		DEFAULT
	}
}
