/*
 * Closes a notification row after a fling with zero or negative velocity. It scrolls the row to 0
 * with autoScrollReturn held, and after 300 ms clears that flag and the listener's touching and
 * animating flags so the next release can snap. Unlike ScrollReturnTask, it schedules no
 * auto-close.
 */
package ui;

public final class ScrollResetTask implements Runnable {
    public final NotificationAdapter.ScrollListener listener;

    public ScrollResetTask(NotificationAdapter.ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.holder.scrollView.setAutoScrollReturn(true);
        this.listener.holder.scrollView.smoothScrollTo(0, 0);
        this.listener.holder.scrollView.postDelayed(new Runnable() {
            @Override
            public final void run() {
                ScrollResetTask.this.listener.touching = false;
                ScrollResetTask.this.listener.animating = false;
                ScrollResetTask.this.listener.holder.scrollView.setAutoScrollReturn(false);
            }
        }, 300);
    }
}
