package app.adapter;

public class BlendMode extends androidx.databinding.BaseObservable
{
    /**
     * The constructor always overwrites this default. color stays -1 (white) until the adapter
     * highlights the item.
     */
    public String modeName="NORMAL";
    public int color=-1;

    public BlendMode(String modeName)
    {
        this.modeName=modeName;
    }

}
