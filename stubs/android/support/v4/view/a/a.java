// Stand-in for the support library's accessibility node child entry (compile-only).
package android.support.v4.view.a;

class a
{
	public Object a()
	{
		return null;
	}
}
