/*
 * Receives the label string of the tool row that was tapped, including any embedded newline, from
 * ToolClickListener.
 */
package app.editor.tools;

public interface ToolSelectListener {
  void onToolSelected(String name);
}
