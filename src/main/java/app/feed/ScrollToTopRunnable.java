/*
 * Scrolls the chat fragment's message list to its first position; MessageListObserver posts it
 * shortly after each new list.
 */
package app.feed;

public class ScrollToTopRunnable implements Runnable {
    public final MessageListObserver observer;

    public ScrollToTopRunnable(MessageListObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        ChatListFragment.getChatList(observer.chatFragment).scrollToPosition(0);
    }
}
