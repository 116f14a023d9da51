// Stand-in for the support library's accessibility node implementation for old platforms (compile-only).
package android.support.v4.view.a;

class s implements n
{
	public Object a(m info)
	{
		return null;
	}
}
