/*
 * Reports a click on a tool row by looking up that row's label in the adapter and passing it to
 * the adapter's ToolSelectListener.
 */
package app.editor.tools;

import android.view.View;

public class ToolClickListener implements View.OnClickListener {
  public final ToolAdapter adapter;
  public final int position;
  public ToolClickListener(ToolAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    // Reads adapter.listener when the click happens, not at construction, so it uses whatever
    // listener the adapter holds at that moment.
    adapter.listener.onToolSelected(adapter.toolNames[position]);
  }
}
