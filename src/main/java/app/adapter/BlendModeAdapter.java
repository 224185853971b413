/*
 * Shows the blend modes as a row of labels, highlights the chosen one, and passes its name to the
 * host screen's blend view. The constructor makes one BlendMode per entry of modeNames.
 * onBindViewHolder colours and scales each label from selectedPosition. A tap runs selectMode,
 * which moves selectedPosition, rebinds every row and then sets the mode. The context must be a
 * BlendActivity or a DoubleBlendActivity, since selectMode casts it to one of them.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.blend.binding.LabelBindingBase;

import com.zalmera.blendphoto.R;
import com.zalmera.blendphoto.view.BlendActivity;
import com.zalmera.blendphoto.view.DoubleBlendActivity;

import java.util.ArrayList;

public class BlendModeAdapter extends RecyclerView.Adapter<BlendModeAdapter.ModeHolder>
{
    public ArrayList<BlendMode> modes;
    public Context context;


    public class ModeHolder extends RecyclerView.ViewHolder
    {
        public LabelBindingBase binding;
	        public ModeHolder(LabelBindingBase bindingBase)
	        {
	            super(bindingBase.root);
	            binding=bindingBase;
	        }
    }

    /**
     * Order here is list order; position 0, NORMAL, is the row highlighted before any tap.
     */
    public String[] modeNames ={"NORMAL","OVERLAY","SCREEN","MULTIPLY","LIGHTEN", "DARKEN","ADD"};

    public int selectedPosition=0;

    public BlendModeAdapter(Context ctx)
    {
        context=ctx;

        modes=new ArrayList<>();
        for (int i = 0; i< modeNames.length; i++)
        {
            BlendMode mode=new BlendMode(modeNames[i]);
            modes.add(mode);
        }

        // Ids equal positions (see getItemId), which holds because the list is filled once in the
        // constructor and never changes.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount()
    {
        return modes.size();
    }

    @Override
    public long getItemId(int pos)
    {
        return pos;
    }

    @Override
    public ModeHolder onCreateViewHolder( ViewGroup container, int viewType)
    {
        LayoutInflater inflater= LayoutInflater.from(container.getContext());
        LabelBindingBase binding=androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.adapter_mode,container,false);
        ModeHolder holder=new ModeHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder( ModeHolder holder, final int position)
    {
        final BlendMode mode=modes.get(position);
        holder.binding.setItem(mode);

        // Both branches set colour and scale, since after notifyDataSetChanged a row that was
        // highlighted before must be put back to white at scale 1.
        if (selectedPosition ==position)
        {
            mode.color=context.getResources().getColor(R.color.colorAccent);
            mode.notifyPropertyChanged(19);

            holder.binding.label.setScaleX(1.1F);
            holder.binding.label.setScaleY(1.1F);
        }
        else
        {
            mode.color=Color.WHITE;
            mode.notifyPropertyChanged(19);

            holder.binding.label.setScaleX(1F);
            holder.binding.label.setScaleY(1F);
        }

        // A holder is kept out of the recycle pool, so it is not reused at another position.
        holder.setIsRecyclable(false);

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick( View v)
            {
                selectMode(position,mode,v);
            }
        });

    }

    /**
     * The mode goes to BlendActivity's BlenderView or to DoubleBlendActivity's DoubleBlendView. The
     * highlight updates before the view's blend mode changes.
     */
    public void selectMode(int pos,BlendMode mode, View view)
    {
        // The new index is stored before the rebind so onBindViewHolder highlights the tapped row
        // and clears the old one; e.g. tapping SCREEN at position 2 turns row 2 to the accent
        // colour and row 0 back to white.
        selectedPosition=pos;
        notifyDataSetChanged();

        if (context instanceof BlendActivity)
        {
            ((BlendActivity)context).binding.blendView.setMode(mode.modeName);
        }
        else
        {
            ((DoubleBlendActivity)context).binding.blendView.setBlendMode(mode.modeName);
        }
    }
}
