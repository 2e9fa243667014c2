/*
 * Builds and holds the one socket client used by the chat code, lazily and only when an auth token
 * is present. Until then getSocket returns null and tries again on the next call. clearSocket
 * makes the next call build a fresh socket.
 */
package app.chat.socket;

import android.text.TextUtils;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.cybenex.util.Utilities;

import app.api.HeaderUtils;
import app.util.AppSettings;

public class SocketProvider {
    public static Socket mSocket;
    public synchronized static void clearSocket(){
        if (mSocket!=null)mSocket=null;
    }
    public synchronized static Socket getSocket(){
        try {
            if (mSocket==null){
                synchronized (Socket.class){
                    if (mSocket==null && !TextUtils.isEmpty(HeaderUtils.getAuthToken())){
                        IO.Options options = new IO.Options();
                        // forceNew gives this socket its own connection manager, and reconnection
                        // lets the client retry by itself. Polling is listed before websocket. The
                        // query carries the tenant, the token and the device id, and the log line
                        // that follows leaves out the token.
                        options.forceNew = true;
                        options.reconnection = true;
                        options.transports = new String[]{ "polling", "websocket"};
                        options.query = "tenant="+HeaderUtils.getTenant() +"&authorization="+ HeaderUtils.getAuthToken()+"&deviceId="+HeaderUtils.getDeviceId();
                        Utilities.e("Credentials for chat","tenant="+HeaderUtils.getTenant() +"&deviceId="+HeaderUtils.getDeviceId());
                        mSocket = IO.socket("https://"+ AppSettings.chatServerUrl,options);
                    }
                }
            }
        }catch (Exception e){
            // Any failure while building is logged, and the socket field stays as it was, so null
            // is returned if none was built.
            Utilities.Log(e);
        }
        return mSocket;
    }
}
