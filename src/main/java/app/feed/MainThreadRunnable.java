/*
 * Runs on the main thread, posted by the subscribe consumer, to collapse the details fragment's
 * text.
 */
package app.feed;

public class MainThreadRunnable implements Runnable {
    public final SubscribeConsumer consumer;

    public MainThreadRunnable(SubscribeConsumer SubscribeConsumer) {
        this.consumer = SubscribeConsumer;
    }

    @Override
    public void run() {
        this.consumer.fragment.collapseText();
    }
}
