// Stand-in for the chart library's factory: builds an Intent for ChartActivity with the chart as text.
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory
{
	/**
	 * There is no check here that the dataset and renderer hold the same number of series, while
	 * the real factory throws IllegalArgumentException when they differ.
	 */
	public static Intent getLineChartIntent(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
			String title, boolean canBuy, String[] buyOptions)
	{
		return chartIntent(context, dataset, renderer, title, canBuy, buyOptions);
	}

	// Bar chart: as text it reads the same as a line chart.
	public static Intent getBarChartIntent(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
			BarChart.Type type, String title, boolean canBuy, String[] buyOptions)
	{
		return chartIntent(context, dataset, renderer, title, canBuy, buyOptions);
	}

	private static Intent chartIntent(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
			String title, boolean canBuy, String[] buyOptions)
	{
		StringBuilder text = new StringBuilder(title).append('\n');
		appendIfSet(text, renderer.getChartTitle());
		appendIfSet(text, renderer.getXTitle());
		appendIfSet(text, renderer.getYTitle());
		for (XYSeries series : dataset.getSeries())
		{
			text.append(series.getTitle()).append('\n');
			for (double[] point : series.getPoints())
				text.append(point[0]).append(": ").append(point[1]).append('\n');
		}
		Intent intent = new Intent(context, ChartActivity.class);
		intent.putExtra(ChartActivity.EXTRA_CHART, text.toString());
		intent.putExtra(ChartActivity.EXTRA_CAN_BUY, canBuy);
		intent.putExtra(ChartActivity.EXTRA_BUY_OPTIONS, buyOptions);
		return intent;
	}

	private static void appendIfSet(StringBuilder text, String line)
	{
		if (line != null)
			text.append(line).append('\n');
	}
}
