package com.pelmebex.voaenglish;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items of type T; subclasses make and bind the rows.
 */
public abstract class KtBaseRvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<T> itemList = new ArrayList<>();

    public KtBaseRvAdapter(Context context) {
        this.mContext = context;
    }

    public Context getMContext() {
        return mContext;
    }

    public void setMContext(Context context) {
        this.mContext = context;
    }

    /**
     * The list itself, not a copy; setItemList does not refresh the rows (call a notify method).
     */
    public List<T> getItemList() {
        return itemList;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
    }

    /**
     * Null when position is outside the list.
     */
    public T getItem(int position) {
        // itemList is null after setItemList(null).
        if (itemList == null || position < 0 || position >= itemList.size()) {
            return null;
        }
        return itemList.get(position);
    }

    public List<T> getItems() {
        return itemList;
    }

    public void addItem(T item) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        itemList.add(item);
        // Only the new row is notified, so other changes to the list need their own notify call.
        notifyItemInserted(itemList.size() - 1);
    }

    public void addItems(List<T> items) {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        // Read before addAll, so the notified range covers exactly the new rows.
        int start = itemList.size();
        itemList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }
}
