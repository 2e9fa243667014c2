/*
 * Builds the paging configuration: pages of 5 items, an initial load of 5 and a prefetch distance
 * of 5, with placeholders enabled.
 */
package app.api;

public class ConfigFactory
{
    public static androidx.paging.PagedList.Config createDefaultConfig() {
        androidx.paging.PagedList.Config.Builder builder = new androidx.paging.PagedList.Config.Builder();
        builder.setEnablePlaceholders(true);
        builder.setInitialLoadSizeHint(5);
        builder.setPageSize(5);
        builder.setPrefetchDistance(5);
        return builder.build();
    }
}
