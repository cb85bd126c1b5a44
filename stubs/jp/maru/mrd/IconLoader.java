// Stand-in for the icon ad SDK (jp.maru.mrd) and its ad server: startLoading hands the k-th slot
// put the k-th title served for the media code, with a plain one-colour icon. No titles are
// served until serveTitles is called.
package jp.maru.mrd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IconLoader<T> {
    private static final Map<String, List<String>> servedTitles = new HashMap<String, List<String>>();
    private static final int[] ICON_COLORS = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW };

    private final String mediaCode;
    private final Map<T, IconHandler<T>> handlers = new LinkedHashMap<T, IconHandler<T>>();
    public boolean loading;
    /** The id of the last slot touched. */
    public T touched;

    public static void serveTitles(String mediaCode, String... titles) {
        servedTitles.put(mediaCode, Arrays.asList(titles));
    }

    public IconLoader(String mediaCode, Context context) {
        this.mediaCode = mediaCode;
    }

    public void putIconHandler(T id, IconHandler<T> handler) {
        handlers.put(id, handler);
    }

    public void startLoading() {
        loading = true;
        List<String> titles = servedTitles.get(mediaCode);
        int k = 0;
        for (Map.Entry<T, IconHandler<T>> slot : handlers.entrySet()) {
            if (titles != null && k < titles.size()) {
                Bitmap icon = Bitmap.createBitmap(57, 57, Bitmap.Config.ARGB_8888);
                icon.eraseColor(ICON_COLORS[k % ICON_COLORS.length]);
                slot.getValue().iconLoaderDidReceiveContent(this, slot.getKey(), new IconContent(titles.get(k), icon));
            } else {
                slot.getValue().iconLoaderDidFailToLoad(this, slot.getKey());
            }
            k++;
        }
    }

    public void stopLoading() {
        loading = false;
    }

    public void processTouch(T id) {
        touched = id;
    }
}
