// Stand-in for the picker widget's text adapter: a fixed list of strings.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter
{
	private final String[] items;

	public ArrayWheelAdapter(Context context, String[] items)
	{
		this.items = items;
	}

	public int getItemsCount()
	{
		return items.length;
	}

	public String getItem(int index)
	{
		// An index out of range throws here, while the real adapter returns null.
		return items[index];
	}
}
