package app.birthday;

import c.c.b.b.a.c_2;
import c.c.b.b.a.e_2;
import c.c.b.b.a.k;
import c.c.b.b.a.l;

/**
 * Subclass of c_2; on s it hands the holder's client one e_2 built from a default builder.
 */
public class ContextCallback extends c_2 {
    public final ContextHolder holder;
    @Override
    public void s(l loadAdError) {

        // client is read when s runs, so holder.client must already be set.
        k client = holder.client;
        e_2.a_2 builder = new e_2.a_2();
        client.a(new e_2(builder));

    }


    @Override
    public void l() {

    }

    public ContextCallback(ContextHolder holder) {
        this.holder = holder;
    }
}
