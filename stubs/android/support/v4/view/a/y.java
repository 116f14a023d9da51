// Stand-in for a support library accessibility node bridge interface (compile-only).
package android.support.v4.view.a;

import java.util.List;

interface y
{
	Object c();

	boolean a();

	List b();
}
