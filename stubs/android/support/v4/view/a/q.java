// Stand-in for the support library's accessibility node implementation for platform 19+ (compile-only).
package android.support.v4.view.a;

class q implements n
{
	public Object a(m info)
	{
		return new r(this, info);
	}
}
