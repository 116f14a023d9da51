// Stand-in for the picker widget's wheel: a text view showing the current item; a tap moves to the next.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelView extends TextView
{
	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private ArrayWheelAdapter adapter;
	private int current;

	public WheelView(Context context)
	{
		super(context);
		setClickable(true);
	}

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setClickable(true);
	}

	public void setViewAdapter(ArrayWheelAdapter adapter)
	{
		this.adapter = adapter;
		show();
	}

	public void addChangingListener(OnWheelChangedListener listener)
	{
		listeners.add(listener);
	}

	public int getCurrentItem()
	{
		return current;
	}

	public void setCurrentItem(int index)
	{
		// There is no range check here, so an index outside the adapter makes show throw, while
		// the real wheel ignores it unless it is cyclic.
		if (index != current)
			change(index);
	}

	// A tap moves to the next item, wrapping to the first; a disabled wheel ignores it.
	@Override
	public boolean performClick()
	{
		if (isEnabled() && adapter != null)
			setCurrentItem((current + 1) % adapter.getItemsCount());
		return super.performClick();
	}

	private void change(int index)
	{
		current = index;
		show();
		for (OnWheelChangedListener listener : listeners)
			listener.onChanged(this, index);
	}

	private void show()
	{
		if (adapter != null)
			setText(adapter.getItem(current));
	}
}
