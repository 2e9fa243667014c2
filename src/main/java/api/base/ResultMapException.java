/*
 * Exception over a map from API keys to connection results, whose message summarizes every entry.
 */
package api.base;

import android.text.TextUtils;

import api.base.internal.ApiKey;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Iterator;

import support.collection.KeyValueMap;

public class ResultMapException extends Exception {
    public final KeyValueMap<ApiKey<?>, ConnectionResult> resultMap;

    public ResultMapException(KeyValueMap<ApiKey<?>, ConnectionResult> resultMap) {
        this.resultMap = resultMap;
    }

    @Override
    public String getMessage() {
        Iterator it;
        // Starts true and turns false as soon as any result's Fba() returns true, so an empty map
        // keeps the "None" sentence.
        boolean noneAvailable = true;
        ArrayList arrayList = new ArrayList();
        Iterator it2 = this.resultMap.keySet().iterator();
        while (true) {
            it = it2;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            ConnectionResult connectionResult = (ConnectionResult) this.resultMap.get(next);
            if (connectionResult.Fba()) {
                noneAvailable = false;
            }
            String name = ((ApiKey) next).getName();
            String valueOf = String.valueOf(connectionResult);
            // Each entry becomes "name: result", and entries appear in the map's key iteration
            // order.
            arrayList.add(new StringBuilder((2 + String.valueOf(name).length()) + String.valueOf(valueOf).length()).append(name).append(": ").append(valueOf).toString());
            it2 = it;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (noneAvailable) {
            stringBuilder.append("None of the queried APIs are available. ");
        } else {
            stringBuilder.append("Some of the queried APIs are unavailable. ");
        }
        // For example, keys A and B where only B's result has Fba() true give "Some of the queried
        // APIs are unavailable. A: ...; B: ...".
        return stringBuilder.append(TextUtils.join("; ", arrayList)).toString();
    }
}
