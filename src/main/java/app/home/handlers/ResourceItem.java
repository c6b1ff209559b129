package app.home.handlers;

import com.bravevik.app.R;

import app.listener.ItemInfo;

/**
 * Item with a fixed logo: getCode and getCount both return mipmap resource IDs, not codes or
 * counts.
 */
public final class ResourceItem implements ItemInfo {

    public final String title;

    public ResourceItem(String title) {
        this.title = title;
    }

    @Override
    public final int getCode() {
        return R.mipmap.logo_guru;
    }

    @Override
    public final String getLabel() {
        return title;
    }

    @Override
    public final int getCount() {
        return R.mipmap.logo_text;
    }
}
