/*
 * Shows a fixed set of categories in a RecyclerView, pairing each label in catList with the
 * drawable at the same index in mImages. Rows are inflated from category_layout_custom, and a tap
 * on a row's parent layout forwards the adapter position to the ItemClickListner given to
 * setClickListener, always with isLongClick false and type 0.
 */
package torlador.computershortcuts.allkeys.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import torlador.computershortcuts.allkeys.Listner.ItemClickListner;
import torlador.computershortcuts.allkeys.R;

public class CatAdapter extends RecyclerView.Adapter<CatAdapter.ViewHolder> {
    private String[] catList;
    private Context context;
    private ItemClickListner clickListener;
    /**
     * Must be at least as long as catList: getItemCount uses catList's length, so a shorter array
     * fails when binding the last rows.
     */
    private int[] mImages;



    public CatAdapter(Context context, String[] catList,int[] images) {
        this.context = context;
        this.catList=catList;
        this.mImages=images;

    }

    @NonNull
    @Override
    public CatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_layout_custom, viewGroup, false);
        return new CatAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CatAdapter.ViewHolder viewHolder, int position) {
        viewHolder.catTextView.setText(catList[position]);
        // The drawable id is used as the view background, so it fills the view bounds.
        viewHolder.CatimageView.setBackgroundResource(mImages[position]);
    }

    @Override
    public int getItemCount() {
        return catList.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView catTextView;
        ImageView CatimageView;
        LinearLayout parentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            catTextView = itemView.findViewById(R.id.cat_textview);
            CatimageView = itemView.findViewById(R.id.image_cat);
            parentLayout = itemView.findViewById(R.id.parent_ll);
            parentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The field is read at click time, so a listener set after rows are bound still
            // receives taps; with none set taps are ignored.
            if (clickListener != null) {
                // getAdapterPosition can be NO_POSITION (-1) while a row is being removed; the
                // listener receives it unchanged.
                clickListener.onClick(v, getAdapterPosition(), false, 0);
            }
        }
    }
    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }

}
