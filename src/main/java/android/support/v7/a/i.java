/*
 * Groups four fixed int constants for lookup by field name.
 */
package android.support.v7.a;

public final class i {
    public static final int a = 2131558536;
    public static final int b = 2131558537;
    public static final int c = 2131558540;
    public static final int d = 2131558541;
}
