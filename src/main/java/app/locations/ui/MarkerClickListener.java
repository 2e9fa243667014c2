package app.locations.ui;

public class MarkerClickListener implements c.f.a.d.j.c_2.d_2 {

    private final LocationDetailFragment fragment;

    public MarkerClickListener(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean d(c.f.a.d.j.b.c_2 marker) {
        marker.e();
        // Returning false keeps the map's default marker handling after this listener runs.
        return false;
    }
}
