/*
 * Lists ShortcutModel entries in a RecyclerView by their word text, such as the lists
 * DbManager.getCatNameList returns. Rows come from custom_cat_layout, and a tap on the mainLl
 * layout reports the adapter position to the listener registered with setClickListener. The list
 * is kept by reference, so changes to it appear only after the caller notifies this adapter.
 */
package torlador.computershortcuts.allkeys.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import torlador.computershortcuts.allkeys.Listner.ItemClickListner;
import torlador.computershortcuts.allkeys.R;
import torlador.computershortcuts.allkeys.model.ShortcutModel;

public class CatNameAdapter extends RecyclerView.Adapter<CatNameAdapter.ViewHolder> {
    /**
     * Same ArrayList the caller passed in; adding or removing items needs a notify call on this
     * adapter to refresh the rows.
     */
    private ArrayList<ShortcutModel> catList;
    private Context context;
    private ItemClickListner clickListener;

    public CatNameAdapter(Context context, ArrayList<ShortcutModel> catList) {
        this.context = context;
        this.catList=catList;

    }

    @NonNull
    @Override
    public CatNameAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_cat_layout, viewGroup, false);
        return new CatNameAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CatNameAdapter.ViewHolder viewHolder, int position) {
        // Only the word is shown; the model's other data is not used for display.
        String catName = catList.get(position).getWord();
        viewHolder.catTextView.setText(catName);
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView catTextView;
        LinearLayout parentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            catTextView = itemView.findViewById(R.id.cat_textview);
            parentLayout = itemView.findViewById(R.id.mainLl);
            parentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Position can be NO_POSITION (-1) during removal, and type is always 0 from this
                // adapter.
                clickListener.onClick(v, getAdapterPosition(), false, 0);
            }
        }
    }

    public void setClickListener(ItemClickListner itemClickListener) {
        this.clickListener = itemClickListener;
    }
}
