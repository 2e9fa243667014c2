/*
 * Observer for the result of a support request. A non-null successful response shows a long toast
 * with the success message and then goes back as if the back key were pressed. Null or
 * unsuccessful responses produce no reaction here.
 */
package app.activities.listeners;

import android.widget.Toast;

import app.resources2.StringResources;

import com.cybenex.app.activities.RequestKeyActivity;
import com.cybenex.base.BaseModel;

import androidx.lifecycle.Observer;

public class RequestSuccessObserver implements Observer<BaseModel> {

    public final RequestKeyActivity screen;

    public RequestSuccessObserver(RequestKeyActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onChanged(BaseModel baseModel) {

        if(baseModel != null)
        {
            if(baseModel.isSuccessful())
            {
                Toast.makeText(this.screen, this.screen.getString(StringResources.request_support_success), Toast.LENGTH_LONG).show();
                // Goes back only after the toast is queued; a long-duration toast stays visible
                // after the screen is left.
                this.screen.onBackPressed();
            }
        }
    }
}
