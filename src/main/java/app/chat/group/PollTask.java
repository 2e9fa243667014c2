package app.chat.group;

import app.chat.filter.PollTiming;

/**
 * Delayed check that refreshes the room through the repository once a full poll interval has
 * passed.
 */
public class PollTask implements Runnable {
    private final ChatRoomViewModel viewModel;

    public PollTask(ChatRoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        // acts only once the poll interval (less 250 ms) has passed since the last recorded time
        if (System.currentTimeMillis() >
                PollTiming.lastRunTime + PollTiming.pollIntervalMs - 250) {
            // Cleared before the refresh so a new poll can be scheduled.
            PollTiming.running = false;
            ChatRoomViewModel.repositoryOf(viewModel).emitTypingEnd(ChatRoomViewModel.roomIdOf(viewModel));
        }

    }
}
