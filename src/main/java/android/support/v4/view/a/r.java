package android.support.v4.view.a;

import java.util.ArrayList;
import java.util.List;

final class r implements y {
    final q b;
    final m a;

    r(q base_, m info) {
        this.b = base_;
        this.a = info;
    }

    @Override
    public final Object c() {
        return m.b();
    }

    @Override
    public final boolean a() {
        return m.c();
    }

    @Override
    public final List b() {
        List childIds = m.d();
        List childrens = new ArrayList();
        int size = childIds.size();
        for (int i = 0; i < size; i++) {
            childrens.add(((a) childIds.get(i)).a());
        }
        return childrens;
    }
}
