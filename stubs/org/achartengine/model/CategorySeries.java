// Stand-in for the chart library's category series: a title and a list of values.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries
{
	private final String title;
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title)
	{
		this.title = title;
	}

	public void add(double value)
	{
		values.add(value);
	}

	// The values as an XYSeries with x = 1, 2, 3...
	public XYSeries toXYSeries()
	{
		XYSeries series = new XYSeries(title);
		for (int i = 0; i < values.size(); i++)
			series.add(i + 1, values.get(i));
		return series;
	}
}
