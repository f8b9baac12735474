package app.activity;

import b.h.b.d.a.h.a;
import b.h.b.d.a.h.r;

public final class EmptyCompleteListener<ResultT> implements a<Void> {
    /**
     * One shared stateless instance; the completed task is received and ignored.
     */
    public static final EmptyCompleteListener INSTANCE = new EmptyCompleteListener<>();

    @Override
    public final void a(r<Void> task) {
        j0.q.c.j.e(task, "<anonymous parameter 0>");
    }
}
