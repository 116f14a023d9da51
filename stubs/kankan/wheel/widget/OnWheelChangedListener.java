// Stand-in for the picker widget's listener: told when a wheel's current item changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener
{
	/**
	 * The real listener is also given the old index.
	 */
	void onChanged(WheelView wheel, int newIndex);
}
