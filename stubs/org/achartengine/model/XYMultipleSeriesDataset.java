// Stand-in for the chart library's dataset: the list of series to draw.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset
{
	private final List<XYSeries> series = new ArrayList<XYSeries>();

	public void addSeries(XYSeries xySeries)
	{
		series.add(xySeries);
	}

	/**
	 * This returns the live list, while the real dataset returns an array of the series.
	 */
	public List<XYSeries> getSeries()
	{
		return series;
	}
}
