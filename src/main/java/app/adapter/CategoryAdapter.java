/*
 * Shows the image categories as a row of cover pictures and keeps the thumbnail list beside it in
 * step with the chosen category. The constructor pairs coverResIds[i] with names[i] into
 * CategoryItems. onBindViewHolder colours each row by selectedIndex and, on the first bind only,
 * fills the thumbnail list from row selectedIndex of thumbIds and fullImageIds. A tap runs
 * selectCategory, which stores the index, rebinds the rows and swaps in a fresh ThumbnailAdapter
 * for that category. The context must be a BlendActivity or a DoubleBlendActivity, because
 * thumbnailList casts it.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.binding.ThumbnailItemBindingBase;

import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.view.BlendActivity;
import com.zalmera.blendphoto.view.DoubleBlendActivity;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder>
{
    /**
     * Cover images, one per category; its length sets the item count, and index i here matches
     * names[i] and row i of thumbIds and fullImageIds.
     */
    public int[] coverResIds=new int[]
    {
        R.drawable.sunset,
        R.drawable.space,
        R.drawable.nature,
        R.drawable.city,
        R.drawable.sparkle,
        R.drawable.texture,
        R.drawable.abstract_t,
        R.drawable.other
    };
    public String[] names=new String[]{"Sunset","Space","Nature","City","Sparkle","Texture","Abstract","Other"};

    public ArrayList<CategoryItem> items;
    public Context context;

    public class CategoryHolder extends RecyclerView.ViewHolder
    {
        public ThumbnailItemBindingBase binding;
        public CategoryHolder(ThumbnailItemBindingBase bindingBase)
        {
            super(bindingBase.root);
            binding=bindingBase;
        }
    }

    /**
     * Thumbnail resources per category, one row per cover; rows differ in length, e.g. row 4 has 7
     * entries and row 2 has 15, and each row becomes one ThumbnailAdapter's item list.
     */
    public int[][] thumbIds= new int[][]{
            {R.mipmap.sunset_1, R.mipmap.sunset_2, R.mipmap.sunset_3, R.mipmap.sunset_4, R.mipmap.sunset_5, R.mipmap.sunset_6, R.mipmap.sunset_7, R.mipmap.sunset_8, R.mipmap.sunset_9, R.mipmap.sunset_10, R.mipmap.sunset_11, R.mipmap.sunset_12},
            {R.mipmap.space_1, R.mipmap.space_2, R.mipmap.space_3, R.mipmap.space_4, R.mipmap.space_5, R.mipmap.space_6, R.mipmap.space_7, R.mipmap.space_8,R.mipmap.space_9, R.mipmap.space_10, R.mipmap.space_11},
            {R.mipmap.nature_1, R.mipmap.nature_2, R.mipmap.nature_3, R.mipmap.nature_4, R.mipmap.nature_5,R.mipmap.nature_6, R.mipmap.nature_7, R.mipmap.nature_8, R.mipmap.nature_9, R.mipmap.nature_10, R.mipmap.nature_11, R.mipmap.nature_12, R.mipmap.nature_13, R.mipmap.nature_14, R.mipmap.nature_15},
            {R.mipmap.city_1, R.mipmap.city_2, R.mipmap.city_3,R.mipmap.city_4, R.mipmap.city_5, R.mipmap.city_6, R.mipmap.city_7, R.mipmap.city_8, R.mipmap.city_9, R.mipmap.city_10, R.mipmap.city_11, R.mipmap.city_12, R.mipmap.city_13, R.mipmap.city_14, R.mipmap.city_15},
            {R.mipmap.sparkle_1, R.mipmap.sparkle_2, R.mipmap.sparkle_3, R.mipmap.sparkle_4, R.mipmap.sparkle_5, R.mipmap.sparkle_6, R.mipmap.sparkle_7},
            {R.mipmap.texture_1, R.mipmap.texture_2, R.mipmap.texture_3, R.mipmap.texture_4, R.mipmap.texture_5,R.mipmap.texture_6, R.mipmap.texture_7, R.mipmap.texture_8,R.mipmap.texture_9, R.mipmap.texture_10,R.mipmap.texture_11, R.mipmap.texture_12, R.mipmap.texture_13, R.mipmap.texture_14},
            {R.mipmap.abstract_1, R.mipmap.abstract_2, R.mipmap.abstract_3, R.mipmap.abstract_4, R.mipmap.abstract_5,R.mipmap.abstract_6, R.mipmap.abstract_7, R.mipmap.abstract_8, R.mipmap.abstract_9, R.mipmap.abstract_10, R.mipmap.abstract_11, R.mipmap.abstract_12, R.mipmap.abstract_13, R.mipmap.abstract_14, R.mipmap.abstract_15}   ,
            {R.mipmap.other_1, R.mipmap.other_2, R.mipmap.other_3, R.mipmap.other_4, R.mipmap.other_5, R.mipmap.other_6, R.mipmap.other_7, R.mipmap.other_8, R.mipmap.other_9, R.mipmap.other_10},
    };


    /**
     * Full-size resources per category, parallel to thumbIds: the entry at the same row and column
     * is decoded when that thumbnail is tapped, so each row must be at least as long as its
     * thumbIds row.
     */
    public int[][] fullImageIds= new int[][]{
            {R.mipmap.sunset_1, R.mipmap.sunset_2, R.mipmap.sunset_3, R.mipmap.sunset_4, R.mipmap.sunset_5, R.mipmap.sunset_6, R.mipmap.sunset_7, R.mipmap.sunset_8, R.mipmap.sunset_9, R.mipmap.sunset_10, R.mipmap.sunset_11, R.mipmap.sunset_12},
            {R.mipmap.space_1, R.mipmap.space_2, R.mipmap.space_3, R.mipmap.space_4, R.mipmap.space_5, R.mipmap.space_6, R.mipmap.space_7, R.mipmap.space_8 , R.mipmap.space_9, R.mipmap.space_10, R.mipmap.space_11},
            {R.mipmap.nature_1, R.mipmap.nature_2, R.mipmap.nature_3, R.mipmap.nature_4, R.mipmap.nature_5, R.mipmap.nature_6, R.mipmap.nature_7, R.mipmap.nature_8, R.mipmap.nature_9, R.mipmap.nature_10, R.mipmap.nature_11, R.mipmap.nature_12,R.mipmap.nature_13,R.mipmap.nature_14, R.mipmap.nature_15},
            {R.mipmap.city_1, R.mipmap.city_2, R.mipmap.city_3,R.mipmap.city_4,R.mipmap.city_5, R.mipmap.city_6,R.mipmap.city_7,R.mipmap.city_8, R.mipmap.city_9,R.mipmap.city_10, R.mipmap.city_11,R.mipmap.city_12, R.mipmap.city_13, R.mipmap.city_14, R.mipmap.city_15},
            {R.mipmap.sparkle_1, R.mipmap.sparkle_2, R.mipmap.sparkle_3, R.mipmap.sparkle_4, R.mipmap.sparkle_5,R.mipmap.sparkle_6, R.mipmap.sparkle_7},
            {R.mipmap.texture_1, R.mipmap.texture_2, R.mipmap.texture_3, R.mipmap.texture_4, R.mipmap.texture_5, R.mipmap.texture_6, R.mipmap.texture_7, R.mipmap.texture_8, R.mipmap.texture_9, R.mipmap.texture_10, R.mipmap.texture_11, R.mipmap.texture_12, R.mipmap.texture_13, R.mipmap.texture_14},
            {R.mipmap.abstract_1, R.mipmap.abstract_2, R.mipmap.abstract_3, R.mipmap.abstract_4, R.mipmap.abstract_5, R.mipmap.abstract_6, R.mipmap.abstract_7, R.mipmap.abstract_8, R.mipmap.abstract_9, R.mipmap.abstract_10, R.mipmap.abstract_11, R.mipmap.abstract_12, R.mipmap.abstract_13, R.mipmap.abstract_14,R.mipmap. abstract_15},
            {R.mipmap.other_1, R.mipmap.other_2, R.mipmap.other_3, R.mipmap.other_4, R.mipmap.other_5, R.mipmap.other_6, R.mipmap.other_7, R.mipmap.other_8, R.mipmap.other_9, R.mipmap.other_10},
    };

    /**
     * Index into items, thumbIds and fullImageIds; 0 means the first category is highlighted
     * before any tap.
     */
    public int selectedIndex=0;   //선택된 분류위치

    public CategoryAdapter(Context ctx)   //생성자
    {
        context=ctx;

        items=new ArrayList<CategoryItem>();
        // Loops over coverResIds, so names needs at least that many entries or names[i] throws.
        for (int i=0; i<coverResIds.length;i++)
        {
            CategoryItem item=new CategoryItem(context,coverResIds[i],names[i]);
            items.add(item);
        }

        setHasStableIds(true);
    }

    @Override
    public int getItemCount()
    {
        // Counts coverResIds rather than items; both have eight entries because the constructor
        // builds items from coverResIds.
        return coverResIds.length;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public CategoryHolder onCreateViewHolder( ViewGroup container, int viewType)      // 아답터를 대면 조작시
    {
        LayoutInflater inflater= LayoutInflater.from(container.getContext());
        ThumbnailItemBindingBase binding=androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.adapter_blend,container,false);
        CategoryHolder holder=new CategoryHolder(binding);
        return holder;
    }

    /**
     * False until the first bind has given the thumbnail list its first adapter.
     */
    public boolean subcategoryInitialized = false;
    @Override
    public void onBindViewHolder( CategoryHolder holder, final int position) // 정보를 대면 바인드
    {
        CategoryItem item=items.get(position);
        holder.binding.setItem(item);

        // Unselected rows get opaque white.
        item.color=position==selectedIndex? context.getResources().getColor(R.color.colorAccent):Color.WHITE;
        item.notifyPropertyChanged(19);

        // The holder is kept out of the recycle pool, so it stays tied to the position it was
        // bound for.
        holder.setIsRecyclable(false);

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick( View v)
            {
                // position is captured when the row binds; it stays correct because the category
                // list never changes.
                selectCategory(position,v);
            }
        });

        // Runs once per adapter, on whichever row binds first.
        if (!subcategoryInitialized)
        {
            // selectedIndex is still 0 on first display unless a tap came first, so the 12 Sunset
            // thumbnails are what appears initially.
            ThumbnailAdapter adapter =new ThumbnailAdapter(context,  thumbIds[selectedIndex], fullImageIds[selectedIndex]);
            thumbnailList().setAdapter(adapter);

            subcategoryInitialized = true;
        }

    }

    public void selectCategory(int pos, View view)
    {
        // Stored before notifyDataSetChanged so the rebind gives only the tapped cover the accent
        // colour.
        selectedIndex =pos;
        notifyDataSetChanged();

        // A new adapter is built on every tap, even for the same category, so the thumbnail
        // highlight returns to none and every thumbnail of the row is decoded again; e.g. tapping
        // Sparkle (position 4) decodes the 7 bitmaps of thumbIds[4].
        ThumbnailAdapter adapter  =new ThumbnailAdapter(context, thumbIds[selectedIndex], fullImageIds[selectedIndex]);
        thumbnailList().setAdapter(adapter);
    }

    /**
     * The thumbnail row: BlendActivity's toolList, or DoubleBlendActivity's subcategoryRecycler.
     */
    private RecyclerView thumbnailList()
    {
        return context instanceof BlendActivity ? ((BlendActivity)context).binding.toolList : ((DoubleBlendActivity)context).binding.subcategoryRecycler;
    }

}
