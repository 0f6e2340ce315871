/*
 * Sets the shared AtomicBoolean to true when a(call) runs. Nothing here resets it, so once true it
 * stays true.
 */
package app.protocol;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

public final class CompletionFlagListener extends h3.l_2 {
    public final AtomicBoolean flag;

    public CompletionFlagListener(AtomicBoolean flag) {
        this.flag = flag;
    }

    @Override
    public final void a(l3.i_2 call) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.flag.set(true);
    }
}
