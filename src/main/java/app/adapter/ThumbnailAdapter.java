/*
 * Lists the thumbnails of one category and, when one is tapped, decodes the full-size image at the
 * same index and hands it to the host screen as the new background. The constructor decodes every
 * thumbnail bitmap up front. onBindViewHolder scales rows by selectedPosition. selectThumbnail
 * stores the tap, rebinds the rows, then updates either a BlendActivity or a DoubleBlendActivity,
 * whichever the context is.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.blend.binding.BitmapBindingBase;

import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.view.BlendActivity;
import com.zalmera.blendphoto.view.DoubleBlendActivity;

import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder>
{

    public class ThumbnailHolder extends RecyclerView.ViewHolder
    {
        public BitmapBindingBase binding;
	        public ThumbnailHolder(BitmapBindingBase bindingBase)
	        {
	            super(bindingBase.root);
	            binding=bindingBase;
	        }
    }

    public ArrayList<Thumbnail> thumbnails;
    public int[] fullImageIds;
    public Context context;

    /**
     * -1 matches no position, so before any tap every thumbnail is drawn at scale 0.9.
     */
    public int selectedPosition=-1;

    public ThumbnailAdapter(Context ctx, int[] thumbIds, int[] fullImageIds)
    {
        context=ctx;

        this.fullImageIds=fullImageIds;
        setHasStableIds(true);

        thumbnails=new ArrayList<Thumbnail>();
        // All bitmaps are decoded here, on the calling thread, so building the adapter costs one
        // decode per entry of thumbIds.
        for (int i=0; i<thumbIds.length;i++)
        {
            Bitmap thumbBitmap=BitmapFactory.decodeResource(context.getResources(),thumbIds[i]);
            Thumbnail thumbnail=new Thumbnail(context,thumbBitmap);
            thumbnails.add(thumbnail);
        }
    }

    @Override
    public int getItemCount()
    {
        return thumbnails.size();
    }

    @Override
    public long getItemId(int pos)
    {
        return pos;
    }

    @Override
    public ThumbnailHolder onCreateViewHolder( ViewGroup container, int viewType)
    {
        LayoutInflater inflater= LayoutInflater.from(container.getContext());
        BitmapBindingBase binding=androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.adapter_subcategory,container,false);
        ThumbnailHolder holder=new ThumbnailHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder( ThumbnailHolder holder, final int position)
    {
        Thumbnail thumbnail=thumbnails.get(position);
        holder.binding.setItem(thumbnail);

        holder.setIsRecyclable(false);

        // Both branches set the scale because a rebind must shrink the thumbnail that was selected
        // before back to 0.9.
        if (selectedPosition ==position)
        {
            holder.binding.thumbnail.setScaleY(1.1F);
            holder.binding.thumbnail.setScaleX(1.1F);
        }
        else
        {
            holder.binding.thumbnail.setScaleY(0.9F);
            holder.binding.thumbnail.setScaleX(0.9F);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick( View v)
            {
                selectThumbnail(position,v);
            }
        });

    }

    public void selectThumbnail(int pos, View view)
    {
        selectedPosition =pos;
        // The rebind is requested before decoding, so the tapped thumbnail is enlarged even if the
        // full image fails to decode.
        notifyDataSetChanged();

        // Decoded anew on every tap, a repeat tap on the same thumbnail included; a null result
        // skips both branches and leaves the background as it was.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),  fullImageIds[selectedPosition]);
        if (bitmap != null && context instanceof BlendActivity)
        {
            // BlendActivity fits blendLayout to the image's proportions and gives blendView and
            // imageView the scaled copy, as its onCreate does for the first background.
            BlendActivity blendActivity=(BlendActivity)context;
            blendActivity.sourceBitmap=bitmap;
            blendActivity.new BlendLayoutTask(blendActivity, blendActivity.binding.blendContainer, bitmap.getWidth(), bitmap.getHeight()).execute();
        }
        else if (bitmap != null)
        {
            DoubleBlendActivity activity=(DoubleBlendActivity)context;
            //배경 그림의 가로:세로 비율에 맞게 보기 비율을 맞춘다.
            ConstraintLayout.LayoutParams layoutParams=(ConstraintLayout.LayoutParams)activity.binding.blendView.getLayoutParams();
            // The ratio is width:height in pixels, e.g. a 1080x1920 bitmap gives "1080:1920", so
            // the ConstraintLayout sizes the view to the picture's shape.
            layoutParams.dimensionRatio=bitmap.getWidth()+":"+bitmap.getHeight();
            activity.binding.blendView.setLayoutParams(layoutParams);
            activity.binding.blendView.setBackgroundBitmap(bitmap);
        }
    }
}
