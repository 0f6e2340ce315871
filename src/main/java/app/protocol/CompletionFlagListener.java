/*
 * Sets the shared AtomicBoolean to true when the call is canceled. Nothing here resets it, so once true it
 * stays true.
 */
package app.protocol;

import java.util.concurrent.atomic.AtomicBoolean;
import okhttp3.Call;
import okhttp3.EventListener;

public final class CompletionFlagListener extends EventListener {
    public final AtomicBoolean flag;

    public CompletionFlagListener(AtomicBoolean flag) {
        this.flag = flag;
    }

    @Override
    public final void canceled(Call call) {
        this.flag.set(true);
    }
}
