/*
 * Feeds a RecyclerView from a list of Item, one centred text view per app. Rows are built in code,
 * and the list is kept by reference rather than copied. The single click listener given by the
 * caller serves every row and tells rows apart by their Integer position tag.
 */
package com.veltatia.girlvideocall.moreApp;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The more-apps grid: each item shows its app's name and carries its position as its tag, which
 * the click listener reads.
 */
public class StartScreenListAdapter extends RecyclerView.Adapter<StartScreenListAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<Item> items;
    private final View.OnClickListener onClickListener;

    public StartScreenListAdapter(Activity activity, ArrayList<Item> items, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.items = items;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ExitTextview textView = new ExitTextview(activity);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        // Padding values are in pixels, not dp.
        textView.setPadding(8, 32, 8, 32);
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        // Set on every bind because recycled holders move between positions. The tag is the
        // adapter position at bind time, boxed as an Integer.
        holder.name.setTag(position);
        holder.name.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // Reads the kept list live, so the count follows changes the caller makes to it.
        return items.size();
    }

    /**
     * Holds the text view itself, since each row is that view alone.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ExitTextview name;

        ViewHolder(ExitTextview name) {
            super(name);
            this.name = name;
        }
    }
}
