package app.home.handlers;

import com.bravevik.app.R;

import app.listener.ItemInfo;

/**
 * Item with a fixed logo: getCode and getCount both return mipmap resource IDs, not codes or
 * counts.
 */
public final class ResourceItem implements ItemInfo, com.flyco.tablayout.listener.CustomTabEntity {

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

    // As a CommonTabLayout tab: the title is the label; the two icons are the two logos above.
    @Override
    public final String getTabTitle() {
        return getLabel();
    }

    @Override
    public final int getTabSelectedIcon() {
        return getCode();
    }

    @Override
    public final int getTabUnselectedIcon() {
        return getCount();
    }
}
