// Stand-in for the picker widget's number adapter: the numbers 0 to max as text.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class NumericWheelAdapter extends ArrayWheelAdapter
{
	public NumericWheelAdapter(Context context, int max)
	{
		super(context, numbers(max));
	}

	private static String[] numbers(int max)
	{
		String[] items = new String[max + 1];
		for (int i = 0; i <= max; i++)
			items[i] = Integer.toString(i);
		return items;
	}
}
