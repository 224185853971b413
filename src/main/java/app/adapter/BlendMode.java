package app.adapter;

import android.graphics.Color;

public class BlendMode extends androidx.databinding.BaseObservable
{
    /**
     * The constructor always overwrites this default. color stays white until the adapter
     * highlights the item.
     */
    public String modeName="NORMAL";
    public int color=Color.WHITE;

    public BlendMode(String modeName)
    {
        this.modeName=modeName;
    }

}
