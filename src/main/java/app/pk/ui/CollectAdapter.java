/*
 * Shows a two-level list. Each outer row holds one collected group with its name and question
 * count, plus a nested list of its question types that can be collapsed. On bind, the outer
 * adapter refills the row's inner QtTypeAdapter. A click on a row's name or count toggles the
 * inner list. A click on an inner entry reads both positions back and sends the group's law id and
 * the type id to selectListener. collects is filled from outside, and nothing here notifies the
 * adapter after that.
 */
package app.pk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemExtendSecondBinding;
import app.util.GridSpacingDecoration;

import com.example.pklibrary.bean.QuestionCollectBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.CollectHolder> {
    @NotNull
    public final ArrayList collects = new ArrayList();
    @Nullable
    public Function2<? super String, ? super String, Unit> selectListener;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(CollectHolder collectHolder, int i) {
        CollectHolder holder = collectHolder;
        QuestionCollectBean questionCollectBean = (QuestionCollectBean) this.collects.get(i);
        ItemExtendSecondBinding itemExtendSecondBinding = holder.binding;
        itemExtendSecondBinding.name.setText(questionCollectBean.getLawName());
        itemExtendSecondBinding.count.setText("共" + questionCollectBean.getQtNum() + "题");
        List<QuestionCollectBean.QtType> qtTypeList = questionCollectBean.getQtTypeList();
        CollectHolder.QtTypeAdapter qtTypeAdapter = holder.typeAdapter;
        // Each holder keeps one inner adapter for its whole life, so the types are replaced on
        // every bind. Without the clear, a recycled row would append the new group's types after
        // the old ones.
        qtTypeAdapter.types.clear();
        ArrayList arrayList = qtTypeAdapter.types;
        // A null type list leaves the inner list empty instead of passing null to addAll.
        arrayList.addAll(qtTypeList == null ? EmptyList.INSTANCE : qtTypeList);
        qtTypeAdapter.notifyDataSetChanged();
        // Every bind collapses the type list, so a recycled row never opens already expanded.
        holder.binding.typeList.setVisibility(View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final CollectHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemExtendSecondBinding inflate = ItemExtendSecondBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new CollectHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.collects.size();
    }

    public final class CollectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @NotNull
        public QtTypeAdapter typeAdapter;
        @NotNull
        public final ItemExtendSecondBinding binding;

        public CollectHolder(@NotNull ItemExtendSecondBinding itemExtendSecondBinding) {
            super(itemExtendSecondBinding.getRoot());
            this.binding = itemExtendSecondBinding;
            // Created once per holder and reused; onBindViewHolder refills it for whichever group
            // the row currently shows.
            this.typeAdapter = new QtTypeAdapter();
            itemExtendSecondBinding.typeList.setLayoutManager(new LinearLayoutManager(itemExtendSecondBinding.getRoot().getContext()));
            itemExtendSecondBinding.typeList.addItemDecoration(new GridSpacingDecoration(6, 1));
            itemExtendSecondBinding.typeList.setAdapter(this.typeAdapter);
            // Only the name and count views toggle the inner list; other parts of the row do not
            // react.
            itemExtendSecondBinding.name.setOnClickListener(this);
            itemExtendSecondBinding.count.setOnClickListener(this);
        }

        // Expands or collapses the list of question types.
        @Override // android.view.View.OnClickListener
        public final void onClick(@Nullable View view) {
            // Any state other than GONE, including INVISIBLE, counts as open and collapses to
            // GONE.
            if (this.binding.typeList.getVisibility() == View.GONE) {
                this.binding.typeList.setVisibility(View.VISIBLE);
            } else {
                this.binding.typeList.setVisibility(View.GONE);
            }
        }

        public final class QtTypeAdapter extends RecyclerView.Adapter<QtTypeAdapter.QtTypeHolder> {
            @NotNull
            public ArrayList types = new ArrayList();

            @Override // androidx.recyclerview.widget.RecyclerView.Adapter
            public final void onBindViewHolder(QtTypeHolder qtTypeHolder, int i) {
                QtTypeHolder holder = qtTypeHolder;
                QuestionCollectBean.QtType qtType = (QuestionCollectBean.QtType) this.types.get(i);
                ItemExtendSecondBinding itemExtendSecondBinding = holder.binding;
                itemExtendSecondBinding.getRoot().setBackgroundColor(-1);
                itemExtendSecondBinding.name.setText(qtType.getName());
                itemExtendSecondBinding.count.setText("共" + qtType.getQtNum() + "题");
            }

            @Override // androidx.recyclerview.widget.RecyclerView.Adapter
            public final QtTypeHolder onCreateViewHolder(ViewGroup parent, int i) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Inner entries inflate the same layout as outer rows, so they have the same name
                // and count views.
                ItemExtendSecondBinding inflate = ItemExtendSecondBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new QtTypeHolder(inflate);
            }

            @Override // androidx.recyclerview.widget.RecyclerView.Adapter
            public final int getItemCount() {
                return this.types.size();
            }

            public final class QtTypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                @NotNull
                public final ItemExtendSecondBinding binding;

                public QtTypeHolder(@NotNull ItemExtendSecondBinding itemExtendSecondBinding) {
                    super(itemExtendSecondBinding.getRoot());
                    this.binding = itemExtendSecondBinding;
                    // Inner holders also listen on name and count, but their clicks report a
                    // selection instead of toggling anything.
                    itemExtendSecondBinding.name.setOnClickListener(this);
                    itemExtendSecondBinding.count.setOnClickListener(this);
                }

                // Reports the law id of the outer item and the id of the clicked question type.
                @Override // android.view.View.OnClickListener
                public final void onClick(@Nullable View view) {
                    CollectHolder collectHolder = CollectHolder.this;
                    CollectAdapter outerAdapter = collectHolder.getOuterAdapter();
                    Function2<? super String, ? super String, Unit> listener = outerAdapter.selectListener;
                    if (listener != null) {
                        // Both indexes are read at click time. The outer holder's position picks
                        // the group from collects, and this holder's position picks the type from
                        // the inner list. A click on the second type of the third row sends the
                        // law id of collects[2] and the id of types[1].
                        listener.invoke(((QuestionCollectBean) outerAdapter.collects.get(collectHolder.getLayoutPosition())).getLawId(), ((QuestionCollectBean.QtType) QtTypeAdapter.this.types.get(getLayoutPosition())).getId());
                    }
                }
            }
        }

        /**
         * Lets the inner holder reach the enclosing adapter's collects and selectListener.
         */
        final CollectAdapter getOuterAdapter() {
            return CollectAdapter.this;
        }
    }
}
