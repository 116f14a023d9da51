// Stand-in for the picker widget's text adapter: a fixed list of strings.
package kankan.wheel.widget.a;

import android.content.Context;

public class c
{
	private final String[] items;

	public c(Context context, String[] items)
	{
		this.items = items;
	}

	public int getItemsCount()
	{
		return items.length;
	}

	public String getItem(int index)
	{
		return items[index];
	}
}
