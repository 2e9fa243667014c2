/*
 * Runs from ChatSocketManager.connectSocket after a one second delay. It opens the connection only
 * when a socket can be built, the socket is not yet connected and the user is logged in. In every
 * other case it only logs which condition failed, and any exception is logged.
 */
package app.chat.socket;

import com.cybenex.util.Utilities;

import app.util.AppSettings;

public class ConnectSocketTask implements Runnable {
    public final ChatSocketManager chatSocketManager;

    public ConnectSocketTask(ChatSocketManager chatSocketManager) {
        this.chatSocketManager = chatSocketManager;
    }

    @Override
    public void run() {
        try {
            // getSocket builds the socket on first use, so a cleared socket is recreated here when
            // an auth token exists.
            if (SocketProvider.getSocket() != null) {
                if (!SocketProvider.getSocket().connected() && AppSettings.isUserLoggedIn) {
                    Utilities.e("connecting socket","connecting socket");
                    SocketProvider.getSocket().connect();
                }else {
                    Utilities.e("connectSocket",!SocketProvider.getSocket().connected()+" "+AppSettings.isUserLoggedIn);
                }
            } else {
                Utilities.e("connectSocket", String.valueOf((SocketProvider.getSocket() != null)));
            }
        }catch (Exception e){
            Utilities.Log(e);
        }
    }
}
