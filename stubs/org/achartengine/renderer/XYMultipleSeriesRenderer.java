// Stand-in for the chart library's chart settings: keeps the titles, ignores the rest.
package org.achartengine.renderer;

import android.graphics.Paint;

public class XYMultipleSeriesRenderer
{
	private String chartTitle;
	private String xTitle;
	private String yTitle;

	public void a(String title)
	{
		chartTitle = title;
	}

	public void b(String title)
	{
		xTitle = title;
	}

	public void c(String title)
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
	public void a(XYSeriesRenderer renderer) { }
	public void a(Paint.Align align) { }
	public void b(Paint.Align align) { }
	public void a(double xMin) { }
	public void b(double xMax) { }
	public void d(double yMax, int scale) { }
	public void m() { }
	public void y() { }
	public void L() { }
	public void U() { }
	public void C() { }
}
