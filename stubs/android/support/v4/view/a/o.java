// Stand-in for the support library's accessibility node implementation for platform 16+ (compile-only).
package android.support.v4.view.a;

class o implements n
{
	public Object a(m info)
	{
		return new p(this, info);
	}
}
