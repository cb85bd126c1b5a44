// Stand-in for the icon ad SDK (jp.maru.mrd): the callbacks a loader makes for each slot.
package jp.maru.mrd;

public interface IconHandler<T> {
    void iconLoaderDidReceiveContent(IconLoader<T> loader, T id, IconContent content);
    void iconLoaderDidFailToLoad(IconLoader<T> loader, T id);
    void iconLoaderClearContent(IconLoader<T> loader, T id);
}
