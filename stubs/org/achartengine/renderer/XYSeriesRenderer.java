// Stand-in for the chart library's per-series style settings.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer
{
	// Colour, point style and fill options: the text chart accepts and ignores them.
	public void setColor(int color) { }
	public void setPointStyle(PointStyle style) { }
	public void p() { }
	public void c() { }
}
