/*
 * Sets a RecyclerView's layout manager to a new LinearLayoutManager built from the view's own
 * context, the given orientation and the reverse flag.
 */
package common.ui.view.layout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives a list its LinearLayoutManager: orientation is LinearLayoutManager.HORIZONTAL or VERTICAL.
 */
public class LayoutSetup
{
	public static void applyLayout(int orientation, boolean reverseLayout, RecyclerView recyclerView)
	{
		recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
	}
}
