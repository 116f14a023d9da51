/*
 * Groups two fixed int constants for lookup by field name.
 */
package android.support.v7.a;

public final class j {
    public static final int a = 2131623981;
    public static final int b = 2131623982;
}
