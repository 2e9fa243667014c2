// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry): the members the chat screens call.
package androidx.recyclerview.selection;

import android.os.Parcelable;

/**
 * Keeps only the key type; the library's strategies also write selections to a Bundle and read
 * them back.
 */
public class StorageStrategy<K> {
    private final Class<K> type;

    private StorageStrategy(Class<K> type) {
        this.type = type;
    }

    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new StorageStrategy<>(type);
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>(Long.class);
    }

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<>(String.class);
    }
}
