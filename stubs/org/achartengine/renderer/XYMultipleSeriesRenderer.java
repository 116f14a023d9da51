// Stand-in for the chart library's chart settings: keeps the titles, ignores the rest.
package org.achartengine.renderer;

import android.graphics.Paint;

public class XYMultipleSeriesRenderer
{
	/**
	 * The titles start as null here, so unset ones are left out of the chart text, while the real
	 * renderer starts them as empty strings.
	 */
	private String chartTitle;
	private String xTitle;
	private String yTitle;

	public void setChartTitle(String title)
	{
		chartTitle = title;
	}

	public void setXTitle(String title)
	{
		xTitle = title;
	}

	public void setYTitle(String title)
	{
		yTitle = title;
	}

	public String getChartTitle()
	{
		return chartTitle;
	}

	public String getXTitle()
	{
		return xTitle;
	}

	public String getYTitle()
	{
		return yTitle;
	}

	// Series styles, alignment, axis range and other display options: the text chart accepts and
	// ignores them.
	public void addSeriesRenderer(XYSeriesRenderer renderer) { }
	public void setXLabelsAlign(Paint.Align align) { }
	public void setYLabelsAlign(Paint.Align align) { }
	public void setXAxisMin(double xMin) { }
	public void setXAxisMax(double xMax) { }
	public void setYAxisMax(double yMax, int scale) { }
	public void m() { }
	public void y() { }
	public void L() { }
	public void U() { }
	public void C() { }
}
