/*
 * Wraps a platform object behind an implementation chosen once by SDK level in the static block.
 * The no-argument constructor asks that implementation to create the wrapped object, while the
 * other constructor wraps a given one, and a() returns it.
 */
package android.support.v4.view.a;

import android.os.Build;

import java.util.List;

public final class m {
    private final Object b;
    private static n a;

    // Choose the implementation matching the platform version
    static {
        // Checked from newest to oldest, so a device at level 19 or above gets q even though it
        // also meets the level-16 test.
        if (Build.VERSION.SDK_INT >= 19) {
            a = new q();
        } else if (Build.VERSION.SDK_INT >= 16) {
            a = new o();
        } else {
            a = new s();
        }
    }

    public m() {
        this.b = a.a(this);
    }

    public m(Object info) {
        this.b = info;
    }

    public final Object a() {
        return this.b;
    }

    public static a b() {
        return null;
    }

    public static List d() {
        return null;
    }

    public static boolean c() {
        return false;
    }
}
