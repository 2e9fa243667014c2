// Stand-in for Google Maps' SupportMapFragment, whose map needs Google Play services (not here): a
// plain empty view where the map would be, and getMapAsync answers (posted to the main thread) with a
// GoogleMap over a delegate that draws nothing (each call returns null, 0 or false), so the screen's
// own map-ready path runs. Named by the location detail layout in place of SupportMapFragment.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;

import java.lang.reflect.Proxy;

public class MapFragmentStandIn extends SupportMapFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
        // This stub accepts calls from any thread, while SupportMapFragment's getMapAsync throws
        // unless it is called on the main thread.
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) Proxy.newProxyInstance(IGoogleMapDelegate.class.getClassLoader(),
                new Class<?>[]{IGoogleMapDelegate.class}, (proxy, method, args) -> {
                    Class<?> r = method.getReturnType();
                    if (r == boolean.class) return false;
                    if (r == int.class) return 0;
                    if (r == float.class) return 0f;
                    if (r == long.class) return 0L;
                    if (r == double.class) return 0d;
                    return null;
                });
        GoogleMap map = new GoogleMap(delegate);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
