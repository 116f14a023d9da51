// Stand-in for the picker widget's listener: told when a wheel's current item changes.
package kankan.wheel.widget;

public interface b
{
	void a(WheelView wheel, int newIndex);
}
