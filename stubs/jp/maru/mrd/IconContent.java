// Stand-in for the icon ad SDK (jp.maru.mrd): one icon ad's title and image.
package jp.maru.mrd;

import android.graphics.Bitmap;

public class IconContent {
    private final String title;
    private final Bitmap icon;

    IconContent(String title, Bitmap icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
