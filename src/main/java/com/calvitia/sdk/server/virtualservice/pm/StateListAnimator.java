package com.calvitia.sdk.server.virtualservice.pm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that travels as one Parcelable: its size, the creator of its items (written once, by
 * the subclass) and each item's body. Subclasses say how a creator and an item are written and
 * how the creator is read back.
 */
public abstract class StateListAnimator implements Parcelable {

    private final List items;

    /**
     * The most items a caller wants sent inline. Every item is written inline here, since no
     * second binder call fetches the rest.
     */
    private int limit = Integer.MAX_VALUE;

    public StateListAnimator(List list) {
        items = list;
    }

    protected StateListAnimator(Parcel parcel, ClassLoader classLoader) {
        int count = parcel.readInt();
        items = new ArrayList(count > 0 ? count : 0);
        if (count <= 0) {
            return;
        }
        Parcelable.Creator<?> creator = readItemCreator(parcel, classLoader);
        for (int index = 0; index < count; index++) {
            if (creator instanceof Parcelable.ClassLoaderCreator) {
                items.add(((Parcelable.ClassLoaderCreator<?>) creator).createFromParcel(parcel, classLoader));
            } else {
                items.add(creator.createFromParcel(parcel));
            }
        }
    }

    public List getItems() {
        return items;
    }

    public List getList() {
        return getItems();
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        List list = getItems();
        int count = list.size();
        parcel.writeInt(count);
        if (count <= 0) {
            return;
        }
        writeCreator(list.get(0), parcel);
        for (Object item : list) {
            writeItem(item, parcel, flags);
        }
    }

    protected abstract void writeCreator(Object item, Parcel parcel);

    protected abstract void writeItem(Object item, Parcel parcel, int flags);

    protected abstract Parcelable.Creator<?> readItemCreator(Parcel parcel, ClassLoader classLoader);
}
