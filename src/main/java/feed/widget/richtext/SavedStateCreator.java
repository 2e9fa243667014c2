/*
 * Parcelable.Creator that rebuilds RichEditText.SavedState from a parcel through its two-argument
 * constructor, passing null as the second argument, and allocates typed arrays of the requested
 * size.
 */
package feed.widget.richtext;

import android.os.Parcel;
import android.os.Parcelable;

import com.cybenex.socialfeed.customview.views.RichEditText;

public final class SavedStateCreator implements Parcelable.Creator<RichEditText.SavedState> {

    @Override
    public RichEditText.SavedState createFromParcel(Parcel in) {
        return new RichEditText.SavedState(in, null);
    }

    @Override
    public RichEditText.SavedState[] newArray(int size) {
        return new RichEditText.SavedState[size];
    }
}
