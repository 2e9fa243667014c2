// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry): the members the chat screens call.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    public static final int SCOPE_MAPPED = 0;
    public static final int SCOPE_CACHED = 1;
    private final int scope;

    /**
     * Any scope is accepted here; the library rejects values other than SCOPE_MAPPED and
     * SCOPE_CACHED.
     */
    protected ItemKeyProvider(int scope) {
        this.scope = scope;
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
