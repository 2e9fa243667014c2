package app.api;

public class ConfigFactory
{
    /**
     * Builds the default config with the flag enabled and three values of 5.
     */
    public static b.t.r.d_2 createDefaultConfig() {
        b.t.r.d_2.a_2 builder = new b.t.r.d_2.a_2();
        builder.xb(true);
        builder.Gf(5);
        builder.Hf(5);
        builder.If(5);
        return builder.build();
    }
}
