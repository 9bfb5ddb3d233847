/*
 * Runs the safety check as a chain of delayed steps on UiHandler. setData resets the list and
 * schedules the first step. Each step checks one item, updates the list and schedules the next
 * until all are done. The chain needs the adapter to be on a RecyclerView attached to a window,
 * whose context each check uses. Detaching the adapter removes the pending step, and a step that
 * finds no attached view stops without rescheduling.
 */
package com.xm.wifi.safedetect.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xm.wifi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DetectData;
import unnamed.UiHandler;

/**
 * The safety check's items, checked one by one: each check reports its status to the listener; after
 * the last, the scan is complete and the scan animation starts. With showAll the unchecked items are
 * listed from the start, else each appears when it is checked.
 */
public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.Holder> {
    public static final long CHECK_DELAY = 600L;

    public interface OnDetectItemListener {
        void onItemStatus(int position, String statusText);

        void onScanComplete();

        void startScanAnimation();
    }

    private final boolean showAll;
    private final OnDetectItemListener listener;
    private final List<DetectData.Item> items = new ArrayList<>();
    /**
     * A single Runnable instance, so removeCallbacks can find and cancel the pending step.
     */
    private final Runnable checkNext = this::checkNext;
    private RecyclerView recyclerView;
    /**
     * Items checked so far; without showAll it is also the number of visible rows.
     */
    private int checked;

    public DetectListAdapter(boolean showAll, OnDetectItemListener listener) {
        this.showAll = showAll;
        this.listener = listener;
    }

    public void setData(List<DetectData.Item> data) {
        items.clear();
        items.addAll(data);
        checked = 0;
        notifyDataSetChanged();
        // Cancels a chain started for earlier data, so two chains never advance the same counter.
        UiHandler.removeCallbacks(checkNext);
        UiHandler.postDelayed(checkNext, CHECK_DELAY);
    }

    public List<DetectData.Item> getItems() {
        return items;
    }

    private void checkNext() {
        if (recyclerView == null || !recyclerView.isAttachedToWindow() || checked >= items.size()) {
            // A stopped chain does not restart on reattaching; only setData schedules it again.
            return;
        }
        // The item at the old count is checked: with checked at 2, item 2 is checked and checked
        // becomes 3.
        int position = checked++;
        String status = items.get(position).check(recyclerView.getContext());
        if (showAll) {
            notifyItemChanged(position);
        } else {
            // Without showAll, the visible count has just grown by one, so the new row is inserted
            // at the end.
            notifyItemInserted(position);
        }
        listener.onItemStatus(position, status);
        if (checked < items.size()) {
            UiHandler.postDelayed(checkNext, CHECK_DELAY);
        } else {
            // Completion is reported before the scan animation is started.
            listener.onScanComplete();
            listener.startScanAnimation();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
        UiHandler.removeCallbacks(checkNext);
    }

    @Override
    public int getItemCount() {
        return showAll ? items.size() : checked;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DetectData.Item item = items.get(position);
        holder.title.setText(item.titleRes);
        // A null status shows the checking text.
        holder.status.setText(item.status != null ? item.status : holder.status.getContext().getString(R.string.status_checking));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView status;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.detectTitle);
            status = view.findViewById(R.id.detectStatus);
        }
    }
}
