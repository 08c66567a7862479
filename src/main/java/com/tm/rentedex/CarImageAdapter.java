/*
 * Displays car photos in a `RecyclerView` with upload progress. There is one layout for the main
 * image (view type 1) and another for the rest (type 0). Each row loads its picture with Glide and
 * shows progress and uploaded/re-upload buttons from the `CarImage` state. Holders forward button
 * taps, with the current adapter position, to abstract callbacks that a subclass implements.
 * Reordering works through an `ItemTouchHelper` supplied by `setTouchHelper`: the drag handle
 * starts the drag, `swapItems` moves list entries during it, and `onDragFinished` renumbers every
 * item.
 */
package com.tm.rentedex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DecodeFormat;
import com.tm.rentedex.carProduct.CarImage;
import com.tm.rentedex.databinding.ImgRowItemBinding;
import com.tm.rentedex.databinding.ImgRowItemMainBinding;
import com.tm.rentedex.utils.GlideApp;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public abstract class CarImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<CarImage> carImages;
    /**
     * Stays null until `setTouchHelper` is called; until then, touching the drag handle starts
     * nothing.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Used only to post the full refresh after a drag; when null, the refresh runs immediately
     * instead.
     */
    private RecyclerView recyclerView;

    public CarImageAdapter(Context context, RecyclerView recyclerView, List<CarImage> carImages) {
        this.mContext = context;
        this.carImages = carImages;
        this.recyclerView = recyclerView;
    }

    public void setTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes from `getItemViewType` for images flagged as main, so main images get the
        // layout with the crop button.
        if (viewType == 1) {
            return new CarMainImageHolder(
                    ImgRowItemMainBinding.inflate(LayoutInflater.from(mContext), parent, false)
            );
        }
        return new CarImageHolder(
                ImgRowItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CarImage item = carImages.get(position);
        // The cast relies on `getItemViewType` having chosen the holder from the same `isMain`
        // flag, so a main item always arrives in a `CarMainImageHolder`.
        if (item.isMain()) {
            CarMainImageHolder carMainImageHolder = (CarMainImageHolder) holder;
            GlideApp.with(mContext)
                    .load(item.getFilePath())
                    .placeholder(R.drawable.no_img)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(carMainImageHolder.binding.carImage);
            carMainImageHolder.binding.progressBarImage.setProgress(item.getProgress());
            carMainImageHolder.binding.percentageTxt.setText(String.format(Locale.getDefault(), "%d%%", item.getProgress()));
            // The uploaded button shows when either condition holds. For example, progress 100
            // with `isUploaded` false still shows it, while progress 40 with `isUploaded` false
            // hides it.
            carMainImageHolder.binding.uploadedBtn.setVisibility(item.getProgress() >= 100 || item.isUploaded() ? View.VISIBLE : View.GONE);
            carMainImageHolder.binding.reUploadBtn.setVisibility(item.isReload() ? View.VISIBLE : View.GONE);
        } else {
            CarImageHolder carImageHolder = (CarImageHolder) holder;
            GlideApp.with(mContext)
                    .load(item.getFilePath())
                    .placeholder(R.drawable.no_img)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(carImageHolder.binding.carImage);
            // A position of 0 hides the number label. After a drag, the item at index 2 reads "2",
            // while the one at index 0 shows no number.
            carImageHolder.binding.imagePositionTv.setVisibility(item.getPosition() == 0 ? View.GONE : View.VISIBLE);
            carImageHolder.binding.imagePositionTv.setText(String.valueOf(item.getPosition()));
            carImageHolder.binding.progressBarImage.setProgress(item.getProgress());
            carImageHolder.binding.percentageTxt.setText(String.format(Locale.getDefault(), "%d%%", item.getProgress()));
            carImageHolder.binding.uploadedBtn.setVisibility(item.getProgress() >= 100 || item.isUploaded() ? View.VISIBLE : View.GONE);
            carImageHolder.binding.reUploadBtn.setVisibility(item.isReload() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return carImages.get(position).isMain() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return carImages.size();
    }

    public abstract void onReuploadSelected(int adapterPosition);

    public abstract void onDeleteSelected(int adapterPosition);

    public abstract void onCropSelected(int adapterPosition);

    /**
     * Finds the item whose uuid matches the given one, replaces it and refreshes only that row. It
     * stops at the first match and does nothing when no uuid matches. The uuid of each stored item
     * must be non-null because `equals` is called on it.
     */
    public void updateItem(CarImage carImage) {
        for (int i = 0; i < carImages.size(); i++) {
            CarImage item = carImages.get(i);
            if (item.getUuid().equals(carImage.getUuid())) {
                carImages.set(i, carImage);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Called at each step of a drag. Only the list order changes here; the stored positions stay
     * stale until `onDragFinished` rewrites them.
     */
    public void swapItems(int fromPosition, int toPosition) {
        // Collections swap items
        Collections.swap(carImages, fromPosition, toPosition);
        // Notify recycler view adapter
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Sets each item's position to its list index, so a photo dragged from index 3 to 1 ends with
     * position 1 and the ones it passed shift up by one. Posting delays the full refresh until
     * after the current touch and layout pass instead of running it inside that pass.
     */
    public void onDragFinished() {
        for (int i = 0; i < carImages.size(); i++) carImages.get(i).setPosition(i);
        if (recyclerView != null) {
            recyclerView.post(this::notifyDataSetChanged);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * The main-image row has a crop button but no drag handle, so the main image cannot be dragged
     * from its own row.
     */
    private class CarMainImageHolder extends RecyclerView.ViewHolder {
        ImgRowItemMainBinding binding;

        CarMainImageHolder(ImgRowItemMainBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.reUploadBtn.setOnClickListener(view -> {
                // Taps that arrive while the row has no adapter position, such as during removal
                // or before layout, are ignored so callbacks never receive `NO_POSITION`.
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onReuploadSelected(getBindingAdapterPosition());
                }
            });

            binding.trashBtn.setOnClickListener(view -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onDeleteSelected(getBindingAdapterPosition());
                }
            });

            binding.fromBtn.setOnClickListener(view -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onCropSelected(getBindingAdapterPosition());
                }
            });
        }
    }

    private class CarImageHolder extends RecyclerView.ViewHolder {
        ImgRowItemBinding binding;

        @SuppressLint("ClickableViewAccessibility")
        CarImageHolder(ImgRowItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.reUploadBtn.setOnClickListener(view -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onReuploadSelected(getBindingAdapterPosition());
                }
            });

            binding.trashBtn.setOnClickListener(view -> {
                if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    onDeleteSelected(getBindingAdapterPosition());
                }
            });

            // A drag starts only on `ACTION_DOWN` and only once a touch helper is set. Returning
            // false leaves the event unconsumed, so it still reaches other handlers.
            binding.dragIv.setOnTouchListener((v, event) -> {
                if (itemTouchHelper != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        // Start dragging if touch down event is received
                        itemTouchHelper.startDrag(this);
                    }
                }
                return false;
            });
        }
    }
}
