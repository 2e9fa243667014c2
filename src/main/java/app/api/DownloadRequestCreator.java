package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.network.FileDownloadService;

/**
 * Creates download requests from parcels.
 */
public final class DownloadRequestCreator implements Parcelable.Creator<FileDownloadService.DownloadRequest> {


    /**
     * Creates Download Request from parcel.
     *
     * @param in Parcel.
     * @return Concrete implementation of DownloadRequest
     */
    @Override
    public FileDownloadService.DownloadRequest createFromParcel(Parcel in) {
        // Reads fields from the parcel through the DownloadRequest constructor, so the read order
        // has to match the order in which the request writes itself.
        return new FileDownloadService.DownloadRequest(in);
    }

    /**
     * Instantiates new array of DownloadRequest.
     *
     * @param size total
     * @return Empty array of size
     */
    @Override
    public FileDownloadService.DownloadRequest[] newArray(int size) {
        // Every slot starts as null; the caller fills it.
        return new FileDownloadService.DownloadRequest[size];
    }
}
