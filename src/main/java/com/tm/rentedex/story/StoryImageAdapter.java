/*
 * Shows a list of StoryMediaObject entries as image rows in a RecyclerView, loading each
 * resourceUrl with Glide and letting the user delete or reorder rows. The adapter keeps the list
 * it was given, and getImageList returns that same list, so removals and moves change the caller's
 * list in place. Deleting goes through a confirmation dialog and is refused when only one row is
 * left. Pressing a row's order icon passes the holder to the OnStartDragListener. swapItems moves
 * an entry and notifies the view, while onDragFinished only logs the resulting order.
 */
package com.tm.rentedex.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tm.rentedex.R;
import com.tm.rentedex.utils.Utils;

import java.util.List;

public class StoryImageAdapter extends RecyclerView.Adapter<StoryImageAdapter.ImageViewHolder> {
    /**
     * Both click handlers cast this to AppCompatActivity for the dialogs, so it must be an
     * activity of that type.
     */
    private Context context;
    private List<StoryMediaObject> imageList;

    /**
     * May stay null; the order icon then starts no drag.
     */
    private OnStartDragListener dragStartListener;

    public void setDragStartListener(OnStartDragListener dragStartListener) {
        this.dragStartListener = dragStartListener;
    }

    public StoryImageAdapter(Context context, List<StoryMediaObject> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    public List<StoryMediaObject> getImageList() {
        return imageList;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_story_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, final int position) {
        StoryMediaObject image = imageList.get(position);
        Glide.with(context).load(image.getResourceUrl()).into(holder.imageView);

        // Reads the holder's current position when clicked rather than the bound position, because
        // swapItems only calls notifyItemMoved, which does not rebind, so the bound position can
        // be out of date.
        holder.removeButton.setOnClickListener(view -> {
            Utils.log("binded pos: " + position);
            int adapterPosition = holder.getBindingAdapterPosition();
            Utils.log("adapterPosition: " + adapterPosition);
            // Requires a real position and at least two items; with one item left, the warning
            // branch runs instead.
            boolean valid = adapterPosition != RecyclerView.NO_POSITION & getItemCount() > 1;
            if (valid) {
                String title = context.getString(R.string.dialog_title_info);
                String msg = context.getString(R.string.remove_image_from_story_warning);
                Utils.showNotificationWithClickListener(title, msg, (AppCompatActivity) context, () -> {
                    // Removal happens only inside the dialog's confirm callback, using the
                    // position read at click time.
                    imageList.remove(adapterPosition);
                    notifyItemRemoved(adapterPosition);
                    // Rebinds every row after the removed one so their click handlers see new
                    // positions; removing index 1 of 4 items gives notifyItemRangeChanged(1, 2),
                    // refreshing the new indexes 1 and 2.
                    notifyItemRangeChanged(adapterPosition, imageList.size() - adapterPosition);

                });

            } else {
                //cannot remove all images
                String info = context.getString(R.string.dialog_title_info);
                String warn = context.getString(R.string.at_least_one_must_contain);
                Utils.showNotificationWithoutFinish(info, warn, (AppCompatActivity) context);
            }

        });

        // Only ACTION_DOWN starts a drag, and returning false leaves the touch unconsumed.
        holder.orderIcon.setOnTouchListener((view, motionEvent) -> {
            if (MotionEventCompat.getActionMasked(motionEvent) ==
                    MotionEvent.ACTION_DOWN) {
                if (dragStartListener != null)
                    dragStartListener.onStartDrag(holder);
            }
            return false;
        });
    }

    public void onDragFinished() {
        Utils.log("reordered images  below");
        for (int i = 0; i < imageList.size(); i++) {
            Utils.log(i + ". " + imageList.get(i).getResourceUrl());
        }
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    /**
     * Removes and then inserts, so targetPosition indexes the shortened list; [A,B,C] with
     * swapItems(0,2) gives [B,C,A], which matches what notifyItemMoved reports.
     */
    public void swapItems(int onPosition, int targetPosition) {
        StoryMediaObject img = imageList.remove(onPosition);
        imageList.add(targetPosition, img);
        notifyItemMoved(onPosition, targetPosition);
        Utils.log("image moved from: " + onPosition + " to " + targetPosition);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        ImageButton orderIcon, removeButton;


        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            orderIcon = itemView.findViewById(R.id.orderIcon);
            removeButton = itemView.findViewById(R.id.removeButton);
        }
    }
}
