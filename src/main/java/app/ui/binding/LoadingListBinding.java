package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.model.q_2;

public final class LoadingListBinding implements viewbinding.ViewBinding {
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final q_2 stateHolder;
    /**
     * The two constructors differ only in the order of the RecyclerView and ProgressBar arguments.
     * Both drop the FrameLayout.
     */
    public LoadingListBinding(FrameLayout recyclerView, RecyclerView progressBar, ProgressBar stateHolder, q_2 emptyView) {
        this.recyclerView = progressBar;
        this.progressBar = stateHolder;
        this.stateHolder = emptyView;
    }
    public LoadingListBinding(FrameLayout progressBar, ProgressBar recyclerView, RecyclerView stateHolder, q_2 emptyView) {
        this.progressBar = recyclerView;
        this.recyclerView = stateHolder;
        this.stateHolder = emptyView;
    }
}
