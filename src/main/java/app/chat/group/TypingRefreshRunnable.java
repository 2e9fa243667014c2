package app.chat.group;

public class TypingRefreshRunnable implements Runnable {

    public final ChatRoomViewModel viewModel;

    public TypingRefreshRunnable(ChatRoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        try {
            if (ChatRoomViewModel.typingUsersOf(this.viewModel) != null && ChatRoomViewModel.typingUsersOf(this.viewModel).size() > 0) {
                ChatRoomViewModel.typingUsersOf(this.viewModel).clear();
            }
            ChatRoomViewModel.lastSeenOf(this.viewModel).postValue(ChatRoomViewModel.lastMessageTextOf(this.viewModel));
        } catch (Exception e) {
            ChatRoomViewModel.logClearError(this.viewModel, e);
        }
    }
}
