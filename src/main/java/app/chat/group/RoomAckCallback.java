/*
 * Handles the ack for a "get-room" emit. It parses the reply into a RoomResult, tags the first
 * room with the first user id from the request that produced it, and publishes the room list on
 * the ShareViewModel. The request is kept so the reply can be paired with it.
 */
package app.chat.group;

import com.github.nkzawa.socketio.client.Ack;
import com.cybenex.chat.new_models.Room;
import com.cybenex.chat.new_models.RoomResult;
import com.cybenex.network.processapi.PostProcessingEnabler;
import com.cybenex.util.Utilities;

import com.google.gson.GsonBuilder;

import org.json.JSONObject;

/**
 * The type Room ack callback.
 */
public class RoomAckCallback implements Ack {

    private final ShareViewModel viewModel;
    private final JSONObject request;

    /**
     * Instantiates a new Room ack callback.
     *
     * @param viewModel the view model
     * @param request   the request
     */
    public RoomAckCallback(ShareViewModel viewModel, JSONObject request) {
        this.viewModel = viewModel;
        this.request = request;
    }

    @Override
    public void call(final Object... args) {
        try {
            Utilities.e("Get Room", args[0].toString());
            RoomResult result = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create().fromJson(args[0].toString(), RoomResult.class);
            // isEmptyResult posts the data, which may be null or empty, to the room list.
            // Otherwise false is posted to the success flag only when permission is not granted,
            // so a granted result that fails this check posts nothing.
            if (result.isEmptyResult()) {
                Utilities.e("isAPISuccess", "isAPISuccess");
                if (result.getData() != null && !result.getData().isEmpty()) {
                    // Only index 0 gets the id: with a request of {"userId":[42,7]}, the first
                    // room's user id becomes 42. A missing "userId" key throws JSONException,
                    // which is caught below, so nothing is posted.
                    if (result.getData().get(0) != null) {
                        ((Room) result.getData().get(0)).setUserId(request.getJSONArray("userId").getInt(0));
                    }
                }
                viewModel.getRoomListLiveData().postValue(result.getData());
            } else if (!result.isPermissionGranted()) {
                viewModel.getSuccessLiveData().postValue(false);
            }

        } catch (Exception e) {
            // Any failure, including an empty args array or unparsable JSON, is printed and logged
            // here and never reaches the view model.
            e.printStackTrace();
            Utilities.Log(e);
        }
    }
}
