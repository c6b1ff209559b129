package app.refresh;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;

/**
 * Runnable that puts the held refresh header back into state 0.
 */
public final class RefreshStateRunnable implements Runnable {
    public final ArrowRefreshHeader header;

    public RefreshStateRunnable(ArrowRefreshHeader header) {
        this.header = header;
    }

    @Override
    public final void run() {
        this.header.setState(0);
    }
}
