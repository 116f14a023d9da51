// Stand-in for the support library's accessibility node implementation picker (compile-only).
package android.support.v4.view.a;

interface n
{
	Object a(m info);
}
